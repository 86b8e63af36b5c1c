package melderia.apps.ui.framework;

/** Thrown by the wizard model for an identifier that names no page.
 *
 */
public class WizardPageNotFoundException extends RuntimeException {

    public WizardPageNotFoundException(final String message){
        super(message);
    }

}
