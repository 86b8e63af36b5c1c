package melderia.apps.printerutility;

import java.io.File;
import java.util.ResourceBundle;

import melderia.apps.ui.framework.Wizard;
import melderia.apps.unix.wsu.WsuConfig;

/**
 * Creates the wizards of PrinterUtilitySA: 1 adds a printer queue, 2 deletes one.
 */
public class PrinterUtilityFactory {

    /**
     * The add-queue wizard includes the wireless setup pages only when wsuconfig is installed in
     * the wsu.bin folder. Any other type gives null.
     */
    public static Wizard getWizardInstance(int type) {
        if (type == 1) {
            if (new File(new WsuConfig().getString("wsu.bin") + "wsuconfig").exists())
                return AddQueueFactory.getWizardInstance();
            return AddQueueNoWSUFactory.getWizardInstance();
        }
        if (type == 2) {
            ResourceBundle bundle = ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle");
            Wizard wizard = new Wizard(bundle.getString("Linux_Printer_Utility"));
            DeleteQueue page = new DeleteQueue();
            wizard.addWizardPage(page);
            wizard.setPageIcon("/melderia/apps/maintenance/ui/resources/images/Maintenance_icon.png");
            wizard.setCurrentWizardPage(page.getWizardPageIdentifier());
            // the only page is the last one
            wizard.setToFinishButton();
            return wizard;
        }
        return null;
    }
}
