/*
 * Wizard page that adds its welcome panel on the first activation and always sends Next to
 * SelectConnectionType, with Back and Help hidden. In simulation mode, every activation disables
 * Back and Next through the wizard service.
 */
package melderia.apps.printerutility;

import java.util.UUID;

import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * First page of the Printer Utility after the license; Next goes to connection type selection.
 */
public class WelcomePage extends WizardPageAdapter {
    /**
     * Guards against adding a second panel when the page is activated again.
     */
    private boolean bActivated = false;
    /**
     * The random suffix makes the identifier differ on every run, so other pages must refer to
     * this field rather than to a fixed string.
     */
    public static String IDENTIFIER = "melderia.apps.ui.printerutility.WelcomePage:" + UUID.randomUUID().toString();

    public WelcomePage() {
        super(IDENTIFIER);
    }

    public void onWizardPageActivate() {
        if (!bActivated) {
            bActivated = true;
            add(new WelcomePanel());
        }
        if (GlobalState.getInstance().isSimulation()) {
            getWizardService().setBackButtonEnable(false);
            getWizardService().setNextButtonEnable(false);
        }
    }

    @Override
    public Object getWizardPageIdentifier() {
        return IDENTIFIER;
    }

    public Object getNextWizardPage() {
        return SelectConnectionType.IDENTIFIER;
    }

    public boolean isNextButtonEnabled() {
        return true;
    }

    public boolean isBackButtonVisible() {
        return false;
    }

    public boolean isHelpButtonVisible() {
        return false;
    }

    public Object getHelp() {
        return "help topic";
    }

    public int getButtonFocus() {
        return NEXT_BUTTON;
    }
}
