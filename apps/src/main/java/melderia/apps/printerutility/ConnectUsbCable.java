/*
 * Wizard page that waits for a USB printer. Each activation starts the timer, and each tick stores
 * the attached count in the wizard service. With exactly one printer, a tick also stores that
 * printer's model under two keys. Next is enabled once any printer is seen. The timer stops on
 * Next, Back and wizard close, so polling runs only while the page is shown; in simulation mode it
 * never starts.
 */
package melderia.apps.printerutility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.UUID;

import javax.swing.Timer;

import melderia.apps.tools.os.LSDevice;
import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * Asks for the USB cable and polls once a second for the attached USB printers. With one printer,
 * Next goes to queue settings; with several, to the USB printer selection.
 */
public class ConnectUsbCable extends WizardPageAdapter implements ActionListener {
    private ConnectUsbCablePanel mainPanel;
    private boolean bActivated = false;
    private int attachedCount = 0;
    /**
     * Swing timer ticks call actionPerformed on the event dispatch thread, so the wizard service
     * and the buttons are updated from Swing's thread.
     */
    private Timer timer = new Timer(1000, this);
    public static String IDENTIFIER = "melderia.apps.ui.printerutility.ConnectUsbCable:" + UUID.randomUUID().toString();

    public ConnectUsbCable() {
        super(IDENTIFIER);
    }

    public void actionPerformed(ActionEvent e) {
        String[] printers = LSDevice.getUSBPrinterModelAttached();
        // The count is overwritten on every tick and getNextWizardPage reads its last value: for
        // example, two printers at the last tick lead to the USB printer selection.
        attachedCount = printers.length;
        getWizardService().set("attached_count", Integer.toString(attachedCount));
        if (attachedCount == 1) {
            // Only with exactly one printer is the choice made here; with several, these keys are
            // left as they were.
            getWizardService().set("usbprinterselectedname", printers[0]);
            getWizardService().set("selectedfriendlymodelname", printers[0]);
        }
        getWizardService().setNextButtonEnable(attachedCount > 0);
    }

    public void onWizardPageActivate() {
        if (!bActivated) {
            bActivated = true;
            mainPanel = new ConnectUsbCablePanel(this);
            mainPanel.myinitcomponents();
            add(mainPanel);
        }
        if (GlobalState.getInstance().isSimulation()) {
            getWizardService().setBackButtonEnable(false);
            getWizardService().setNextButtonEnable(false);
        } else {
            // Next starts disabled and is enabled by the first tick that sees a printer, at most
            // about a second later.
            getWizardService().setNextButtonEnable(false);
            timer.start();
        }
    }

    public void onNext() {
        timer.stop();
    }

    public void onBack() {
        timer.stop();
    }

    @Override
    public void onWizardClose() {
        timer.stop();
    }

    @Override
    public Object getWizardPageIdentifier() {
        return IDENTIFIER;
    }

    public Object getNextWizardPage() {
        if (attachedCount > 1)
            return PrinterSelectionUsb.IDENTIFIER;
        return PrinterQueueSettings.IDENTIFIER;
    }

    public Object getBackWizardPage() {
        return SelectConnectionType.IDENTIFIER;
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
