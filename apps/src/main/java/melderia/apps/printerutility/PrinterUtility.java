/*
 * Builds and runs the Printer Utility wizard: it optionally reads a password from standard input,
 * picks the window title from the release manufacturer, creates this package's pages and the
 * shared wireless-setup pages, and rewires some of their back and next links. Every page is then
 * added to the wizard and most are registered with setPageToNotify. The start page is the license
 * page or the welcome page, depending on showLicense, and the process exits once show returns.
 */
package melderia.apps.printerutility;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ResourceBundle;

import melderia.apps.tools.config.ReleaseConfig;
import melderia.apps.ui.framework.IWizardView;
import melderia.apps.ui.framework.Wizard;
import melderia.apps.unix.license.LicensePage;
import melderia.apps.unix.wsu.AdvanceSettingsSummaryPage;
import melderia.apps.unix.wsu.ConnectingPage;
import melderia.apps.unix.wsu.FinishPage;
import melderia.apps.unix.wsu.OtherNetworkPage;
import melderia.apps.unix.wsu.PasswordPage;
import melderia.apps.unix.wsu.PrinterSelectionPage;
import melderia.apps.unix.wsu.SiteListPage;
import melderia.apps.unix.wsu.SummaryPage;
import melderia.apps.unix.wsu.UsbRemovePage;
import melderia.apps.unix.wsu.WSUAdvanceSetupPage;
import melderia.apps.unix.wsu.WirelessNotSupportedPage;

/**
 * Displays the Printer Utility application wizard.
 * 
 *
 */
public class PrinterUtility {
/**
 * Second entry point; it only calls isPasswordAccepted on toolsProxy and builds no wizard.
 */
public static void main_(String[] args){
                toolsProxy.isPasswordAccepted();

}//main
    public static void main(String[] args) {
        // When arguments are given, the password is read from stdin
        InputStreamReader in = new InputStreamReader(System.in);
        char[] buffer = new char[500];
        String readstr = "";
        boolean show_license = false;

        // Standard input is read only when at least one argument is given, so a launch with no
        // arguments never blocks here. In that case, or after an IOException, the empty string is
        // passed to setPassword.
        if (args.length > 0) {

            try {
                in.read(buffer);
                readstr = new String(buffer).trim();
            } catch (IOException ex) {
                System.out.println("exception in reading input_stream");
            }
        }
        /***********************************************************************************/
        String szTitle = ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle").getString("title_menu");
        
        // The default title_menu key is replaced only on a match: three manufacturer values must
        // match exactly and two need only be contained in the manufacturer string. Any other
        // manufacturer keeps the default title.
        if (ReleaseConfig.getManufacturer().equals("Dell")) {
            szTitle = ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle").getString("title_menu_Dell");
        } else if (ReleaseConfig.getManufacturer().contains("KODAK")) {
            szTitle = ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle").getString("title_menu_Kodak");
        } else if (ReleaseConfig.getManufacturer().equals("PRINK")) {
            szTitle = ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle").getString("title_menu_Prink");
        } else if (ReleaseConfig.getManufacturer().contains("Ecoly")) {
            szTitle = ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle").getString("title_menu_Ecoly");
        } else if (ReleaseConfig.getManufacturer().equals("Printer")) {
            szTitle = ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle").getString("title_menu_Generic");
        }

        String iconPath = "/melderia/apps/maintenance/ui/resources/images/Maintenance_icon.png";


        IWizardView wizard = new Wizard(szTitle);
        
        
        LicensePage licensePage = new LicensePage();

        
        WelcomePage welcomePage = new WelcomePage();
        SelectConnectionType selectConnectionPage = new SelectConnectionType();
        ConnectUsbCable connectUsbPage = new ConnectUsbCable();
        ConnectEthernetCable connectEthernetPage = new ConnectEthernetCable();   
        PrinterSelectionUsb printerSelectionUsbPage = new PrinterSelectionUsb();
        PrinterSelectionNetwork printerSelectionNetworkPage = new PrinterSelectionNetwork();
        PrinterSelectionAll printerSelectionAllPage = new PrinterSelectionAll();
        PrinterQueueSettings printerQueueSettingsPage = new PrinterQueueSettings();
        Congratulations congratulationsPage = new Congratulations();
        OffWiFiIndicator offWiFiIndicatorPage = new OffWiFiIndicator();
        WSUAdvanceSetupPage advanceSetupPage = new WSUAdvanceSetupPage();
        AdvanceSettingsSummaryPage advanceSummary = new AdvanceSettingsSummaryPage();
        // The password reaches only the connection-type page here.
        selectConnectionPage.setPassword(readstr);

        
        // This one result decides whether the license page is added, registered for notification
        // and made the start page. The log line prints "Does not exist" when showLicense returns
        // true.
        show_license = licensePage.showLicense();
        System.out.println("Accept License file: " + (show_license ? "Does not exist" : "Exists" ));
        
        /**Start - USB installation. **/
        UsbConnectPagePU usbConnectPage = new UsbConnectPagePU();
        
        WirelessNotSupportedPage wifiNotSupportedPage = new WirelessNotSupportedPage();
        MatchWifiIndicatorPU matchWifiIndicatorPage = new MatchWifiIndicatorPU();

        // Printer Setup WS
        PrinterSelectionPage printerSelectionPage = new PrinterSelectionPage();

        SiteListPage siteListPage = new SiteListPage();
        OtherNetworkPage otherNetworkPage = new OtherNetworkPage();
        PasswordPage passwordPage = new PasswordPage();
        SummaryPage summaryPage = new SummaryPage();
        ConnectingPage connectingPage = new ConnectingPage();
        UsbRemovePage usbRemovePage = new UsbRemovePage();
        FinishPage finishPage = new FinishPage();
        
        // The shared wireless-setup pages get their USB and back targets pointed at this wizard's
        // connection-type page, and the finish page leads on to network printer selection. This
        // joins their flow to the pages of this package.
        usbConnectPage.setBack(SelectConnectionType.IDENTIFIER);
        siteListPage.setUSBPage(SelectConnectionType.IDENTIFIER);
        connectingPage.setUSBPage(SelectConnectionType.IDENTIFIER);
        finishPage.setNext(PrinterSelectionNetwork.IDENTIFIER);
	/** End. **/
        
        /**********************   all w i z a r d  p a g e s  ****************************************/
                
        if (show_license){
            // Added before the welcome page only when showLicense returned true.
            wizard.addWizardPage(licensePage);
        }
        wizard.addWizardPage(welcomePage);
        wizard.addWizardPage(selectConnectionPage);
        wizard.addWizardPage(connectUsbPage);
        wizard.addWizardPage(connectEthernetPage);
        wizard.addWizardPage(printerSelectionUsbPage);
        wizard.addWizardPage(printerSelectionNetworkPage);
        wizard.addWizardPage(printerSelectionAllPage);
        wizard.addWizardPage(printerQueueSettingsPage);
        wizard.addWizardPage(congratulationsPage);
        wizard.addWizardPage(offWiFiIndicatorPage);
        
        /**Adding the USB Page.**/
        wizard.addWizardPage(usbConnectPage);
        
        wizard.addWizardPage(wifiNotSupportedPage);
        // Set after the page is added; from the unsupported-wireless page, next returns to
        // connection-type selection.
        wifiNotSupportedPage.setNext(SelectConnectionType.IDENTIFIER);
        wizard.addWizardPage(matchWifiIndicatorPage);

        // Printer Setup on WS
        wizard.addWizardPage(printerSelectionPage);
        wizard.addWizardPage(siteListPage);
        wizard.addWizardPage(otherNetworkPage);
        wizard.addWizardPage(passwordPage);
        wizard.addWizardPage(summaryPage);
        wizard.addWizardPage(connectingPage);
        wizard.addWizardPage(usbRemovePage);
        wizard.addWizardPage(finishPage);

        // The two advanced-settings pages are added but are not among the pages passed to
        // setPageToNotify below.
        wizard.addWizardPage(advanceSetupPage);
        wizard.addWizardPage(advanceSummary);
        /**********************   end w i z a r d  p a g e s  ***************************************/        
        
        
        if (show_license) {
            wizard.setPageToNotify(licensePage);
            // The license page's next target is the welcome page's identifier, so accepting the
            // license continues into the normal flow.
            licensePage.setNextPage((String)welcomePage.getWizardPageIdentifier());
        }

        wizard.setPageToNotify(welcomePage);
        wizard.setPageToNotify(selectConnectionPage);
        wizard.setPageToNotify(connectUsbPage);
        wizard.setPageToNotify(connectEthernetPage);
        wizard.setPageToNotify(printerSelectionUsbPage);
        wizard.setPageToNotify(printerSelectionNetworkPage);
        
        wizard.setPageToNotify(wifiNotSupportedPage);

        wizard.setPageToNotify(printerSelectionAllPage);
        wizard.setPageToNotify(printerQueueSettingsPage);
        wizard.setPageToNotify(congratulationsPage);
        wizard.setPageToNotify(offWiFiIndicatorPage);
        
         wizard.setPageToNotify(usbConnectPage);

        // Printer Setup on WS
        wizard.setPageToNotify(matchWifiIndicatorPage);
        wizard.setPageToNotify(printerSelectionPage);
        wizard.setPageToNotify(siteListPage);
        wizard.setPageToNotify(otherNetworkPage);
        wizard.setPageToNotify(passwordPage);
        wizard.setPageToNotify(summaryPage);
        wizard.setPageToNotify(connectingPage);
        wizard.setPageToNotify(usbRemovePage);
        wizard.setPageToNotify(finishPage);

        wizard.setPageIcon(iconPath);

        // The start page must be a page that was added, which is why the license page is chosen
        // only under the same condition that added it.
        if (show_license) {
            wizard.setCurrentWizardPage(licensePage.getWizardPageIdentifier());            
        } else {            
            wizard.setCurrentWizardPage(welcomePage.getWizardPageIdentifier());            
        }

        wizard.show();
        // System.exit ends the JVM after show returns, which also stops any thread still running,
        // such as a printer discovery thread started by the USB selection page.
        System.exit(0); //exit all now when finished with wizard dialog
        
    }//main
}
