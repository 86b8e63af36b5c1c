/*
 * Wizard page that hosts the USB-connection panel and lets that panel decide where Next leads.
 * Each activation clears the wireless settings in the session, seeds a default USB endpoint,
 * disables Next and starts the panel's one-second polling unless test mode is set. The panel calls
 * setNext as it detects printers. onNext, onBack and onWizardClose stop the polling so it does not
 * run behind other pages.
 */
package melderia.apps.printerutility;

import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.WizardPageAdapter;
import melderia.apps.unix.wsu.PrinterConnectPage;
import melderia.apps.unix.wsu.WsuHelp;

public class UsbConnectPagePU extends WizardPageAdapter {

    /**
     * Identifies the page
     */
    public static String IDENTIFIER = "melderia.apps.unix.wsu.usbConnectPagePU";
    /**
     * These are defaults only: the panel replaces nextIDENTIFIER through setNext, and activation
     * may replace backIDENTIFIER.
     */
    private String backIDENTIFIER = WelcomePage.IDENTIFIER,
            nextIDENTIFIER = MatchWifiIndicatorPU.IDENTIFIER;
    private boolean isactive = false;
    private UsbConnectPU usbconnectpanel;
    private IWizardService session;
    private boolean testMode = false;
    private boolean mStandAloneStatus = false;

    public UsbConnectPagePU() {
        super(IDENTIFIER);
    }

    public void onWizardPageActivate() {
        session = getWizardService();
        // The panel, and with it the timer, is created once per page instance and reused on later
        // activations.
        if (!isactive) {
            isactive = true;
            usbconnectpanel = new UsbConnectPU(session, this);
            add(usbconnectpanel);
        }

        // Clears the previous wireless choices each time the page is entered.
        session.set("SSID", "");
        session.set("MODE", "");
        session.set("CHANNEL", "");
        session.set("SECURITY", "");
        session.set("PASSWORD", "");
        session.set("setupmode", "");

        // Once set, testMode stays true for this instance, and polling is never started again.
        if (session.get("TestMode") != null && session.get("TestMode").equals("true")) {
            testMode = true;
        }

        // The back target is chosen only when "ispostinstall" is "false". In that case
        // "usbconnectpriorpage" must be present, because equals is called on it directly.
        if (session.get("ispostinstall") != null && session.get("ispostinstall").equals("false")) {
            if (session.get("usbconnectpriorpage").equals("UsbConnectPagePU")) {
                setBack(UsbConnectPagePU.IDENTIFIER);
            } else if (session.get("usbconnectpriorpage").equals("UsbConnectPagePU")) {
                setBack(UsbConnectPagePU.IDENTIFIER);
            } else if (session.get("usbconnectpriorpage").equals("PrinterConnectPage")) {
                setBack(PrinterConnectPage.IDENTIFIER);
            } else if (session.get("usbconnectpriorpage").equals("PSU")) {
                setBack(UsbConnectPagePU.IDENTIFIER);
            } else {
                setBack(WelcomePageWSU.IDENTIFIER);
            }
        }
        // Default endpoint, replaced by the panel once a single printer's path is read.
        session.set("usbendpoint", "/dev/usb/lp0");

        // Next stays disabled until a poll finds an attached printer.
        session.setNextButtonEnable(false);
        if (!testMode) {
            usbconnectpanel.timerStatus("start");
        }

    }

    public Object getWizardPageIdentifier() {
        return IDENTIFIER;
    }

    public Object getNextWizardPage() {
        return nextIDENTIFIER;
    }

    public Object getBackWizardPage() {
        return backIDENTIFIER;
    }

    public boolean isNextButtonEnabled() {
        return true;
    }

    public boolean isBackButtonEnabled() {
        return true;
    }

    public boolean isHelpButtonEnabled() {
        return true;
    }

    /**
     * Loads help entry 1 but returns a fixed topic string regardless.
     */
    public Object getHelp() {
        WsuHelp help = new WsuHelp();
        int helpId = 1;
        help.load(helpId);
        return "help topic";
    }

    public void onNext() {
        // Stopping the timer keeps the detection scripts from running once the user leaves this
        // page.
        usbconnectpanel.timerStatus("stop");
    }

    public void onBack() {
        usbconnectpanel.timerStatus("stop");
    }

    public void setBack(String back) {
        backIDENTIFIER = back;
    }

    public void setNext(String next) {
        nextIDENTIFIER = next;
    }

    /**
     * Only stores the flag; getStandAloneStatus returns it unchanged.
     */
    public void setStandAloneStatus(boolean status) {
        mStandAloneStatus = status;
    }

    public boolean getStandAloneStatus() {
        return mStandAloneStatus;
    }

    @Override
    public void onWizardClose() {
        super.onWizardClose();
        // Also stops polling when the whole wizard closes while this page is showing.
        usbconnectpanel.timerStatus("stop");
    }
}
