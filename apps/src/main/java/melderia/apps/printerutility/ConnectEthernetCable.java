/*
 * Wizard page placed between the connection type choice and the network printer selection, showing
 * a ConnectEthernetCablePanel. The panel is created and added on the first activation only. In
 * simulation mode every activation disables Back and Next.
 */
package melderia.apps.printerutility;

import java.util.UUID;

import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * Asks for the Ethernet cable; Next goes to the network printer selection.
 */
public class ConnectEthernetCable extends WizardPageAdapter {
    private ConnectEthernetCablePanel mainPanel;
    private boolean bActivated = false;
    /**
     * Built with a random suffix, so the identifier differs in each run and other pages can only
     * name this page through this field.
     */
    public static String IDENTIFIER = "melderia.apps.ui.printerutility.ConnectEthernetCable:" + UUID.randomUUID().toString();

    public ConnectEthernetCable() {
        super(IDENTIFIER);
    }

    public void onWizardPageActivate() {
        if (!bActivated) {
            bActivated = true;
            mainPanel = new ConnectEthernetCablePanel(this);
            mainPanel.myinitcomponents();
            add(mainPanel);
        }
        // This check sits outside the first-activation block, so simulation mode disables both
        // buttons each time the page is entered.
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
        return PrinterSelectionNetwork.IDENTIFIER;
    }

    public Object getBackWizardPage() {
        return SelectConnectionType.IDENTIFIER;
    }

    public boolean isNextButtonEnabled() {
        return true;
    }

    public boolean isBackButtonEnabled() {
        return true;
    }

    public boolean isHelpButtonVisible() {
        return false;
    }

    public Object getHelp() {
        return "help topic";
    }

    public int getButtonFocus() {
        return BACK_BUTTON;
    }
}
