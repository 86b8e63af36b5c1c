/*
 * Wizard page that discovers USB and network printers into two PrintersTableModel instances and
 * hands them to PrinterSelectionAllPanel. discoverPrinters shows the busy icon, disables Refresh
 * and Next, and starts run on a new thread. run refreshes both models there, then on the event
 * thread updates the tables, fills the panel and re-enables Refresh. The first activation also
 * seeds the wizard service keys and starts discovery unless in simulation mode.
 */
package melderia.apps.printerutility;

import java.util.ResourceBundle;
import java.util.UUID;

import javax.swing.SwingUtilities;

import melderia.apps.tools.os.PrintersTableModel;
import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * First page of the maintenance wizard: lists every printer found, USB and network, for a new
 * queue. Queue settings follows and creates the queue.
 */
public class PrinterSelectionAll extends WizardPageAdapter implements Runnable {
    private PrinterSelectionAllPanel mainPanel;
    private boolean bActivated = false;
    private PrintersTableModel usbModel;
    private PrintersTableModel networkModel;
    public static String IDENTIFIER = "melderia.apps.ui.printerutility.PrinterSelectionAll:" + UUID.randomUUID().toString();

    public PrinterSelectionAll() {
        super(IDENTIFIER);
        ResourceBundle bundle = ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle");
        // The USB table has only a name column, and the network table has a name and an address
        // column; the panel reads column 0, plus column 1 for network rows.
        usbModel = new PrintersTableModel(new String[] {bundle.getString("Printer_Name")});
        usbModel.setContentType(PrintersTableModel.ContentType.Usb);
        networkModel = new PrintersTableModel(new String[] {bundle.getString("Printer_Name"), bundle.getString("IP_Address")});
        networkModel.setContentType(PrintersTableModel.ContentType.Network);
    }

    // discovery runs on a worker thread; the list is filled on the event thread
    public void run() {
        // Both refreshes run on the worker thread rather than Swing's thread, so a slow search
        // leaves the window responsive.
        usbModel.refresh();
        networkModel.refresh();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                usbModel.updateTable();
                networkModel.updateTable();
                mainPanel.setPrinters(usbModel, networkModel);
                mainPanel.m_busyIcon.stop();
                mainPanel.getRefreshButton().setEnabled(true);
            }
        });
    }

    public void discoverPrinters() {
        mainPanel.m_busyIcon.start();
        // Refresh stays disabled until run re-enables it, so a second discovery cannot start in
        // the meantime.
        mainPanel.getRefreshButton().setEnabled(false);
        getWizardService().setNextButtonEnable(false);
        new Thread(this).start();
    }

    public void onWizardPageActivate() {
        if (!bActivated) {
            bActivated = true;
            // queue settings creates the queue from the "allprinterselected" keys in this mode
            getWizardService().set("contype", "formaintgui");
            getWizardService().set("addqueue", "false");
            getWizardService().set("queuename", "");
            mainPanel = new PrinterSelectionAllPanel(this);
            add(mainPanel);
            // In simulation mode no search runs, so the list stays empty.
            if (!GlobalState.getInstance().isSimulation())
                discoverPrinters();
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
        return PrinterQueueSettings.IDENTIFIER;
    }

    public boolean isNextButtonEnabled() {
        // Returns false before the first activation has built the panel.
        return mainPanel != null && mainPanel.hasDeviceSelection();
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
