package melderia.apps.ui.framework;

import java.awt.event.ActionListener;

/** The wizard controller: receives the events of the Help, Back and Next buttons.
 *
 */
public abstract class AbstractWizardController
        implements ActionListener {

    public abstract void nextButtonPressed();

    public abstract void backButtonPressed();

    public abstract void helpButtonPressed();

}
