package melderia.apps.printerutility;

import javax.swing.UnsupportedLookAndFeelException;

import melderia.apps.ui.framework.Wizard;

/**
 * This class accepts a parameter for single action.
 * no parameter shows the printer selection and queue settings pages
 * addqueue launches the wizard for adding a printer
 * deletequeue launches the wizard for deleting a printer
 *
 */
public class PrinterUtilitySA {

    public void launch(String szTitleBar) {
    }

    /**
     * Only exactly one argument equal to "addqueue" or "deletequeue" picks factory wizard 1 or 2.
     * Any other argument count or value falls through to the two-page wizard below.
     */
    public static void main(String[] args) throws UnsupportedLookAndFeelException {
        if(args.length==1) {
            if(args[0].equals("addqueue")) {
                Wizard w = PrinterUtilityFactory.getWizardInstance(1);
                w.show();
                System.exit(0);
            }            // Launch wizard for Add Printer Queue
            else if(args[0].equals("deletequeue")) {
                Wizard w = PrinterUtilityFactory.getWizardInstance(2);
                w.show();
                System.exit(0);
            } // Launch wizard for Delete Printer Queue
        }

        Wizard wizard = new Wizard("Example Printer Co.");

        PrinterSelectionAll page1 = new PrinterSelectionAll();
        PrinterQueueSettings page2 = new PrinterQueueSettings();

        // The wizard starts on printer selection, and queue settings follows it.
        wizard.addWizardPage(page1);
        wizard.addWizardPage(page2);

        wizard.setCurrentWizardPage(page1.getWizardPageIdentifier());

        wizard.show();

        System.exit(0);
    }

}
