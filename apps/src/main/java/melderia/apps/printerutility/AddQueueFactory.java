/*
 * Builds the add-printer-queue wizard by combining the printer utility's connection-type and
 * printer-selection pages with the wireless setup pages. Before any page is built, it sets static
 * flags on GlobalState, PrinterQueueSettings and SelectConnectionType. The wireless pages are then
 * given exits into this wizard: their back and USB targets lead to connection-type selection, and
 * the finish page continues to network printer selection. The wizard starts on
 * SelectConnectionType.
 */
package melderia.apps.printerutility;

import java.util.ResourceBundle;

import melderia.apps.ui.framework.Wizard;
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
 * This factory creates the Wizard for adding a printer queue
 */

public class AddQueueFactory 
{
	/**
	 * Each call builds a new wizard with new pages; nothing is cached between calls.
	 */
	public static Wizard getWizardInstance()
	{
//		 Create the wizard
	    ResourceBundle bundle = ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle");

	    Wizard wizard = new Wizard(bundle.getString("Linux_Printer_Utility"));

		// These are static settings, so they stay in effect for the rest of the run and for any
		// other wizard that reads them. SelectConnectionType.wsuInstalled is not set here, so if
		// AddQueueNoWSUFactory has run earlier it stays false.
		GlobalState.getInstance().m_useIP = false;
		PrinterQueueSettings.m_isPrinterUtility = false;
		SelectConnectionType.mAddQueue = true;
		
	    String iconPath = "/melderia/apps/maintenance/ui/resources/images/Maintenance_icon.png";
	    
	    SelectConnectionType printerUtilityPage1 = new SelectConnectionType();
	    MatchWifiIndicatorPU printerUtilityPage2 = new MatchWifiIndicatorPU();
	    ConnectUsbCable printerUtilityPage3 = new ConnectUsbCable();
	    ConnectEthernetCable printerUtilityPage4 = new ConnectEthernetCable();
	    PrinterSelectionUsb printerUtilityPage5 = new PrinterSelectionUsb();
	    PrinterSelectionNetwork printerUtilityPage6 = new PrinterSelectionNetwork();
	    PrinterSelectionAll printerUtilityPage7 = new PrinterSelectionAll();
	    PrinterQueueSettings printerUtilityPage8 = new PrinterQueueSettings();
	    OffWiFiIndicator printerUtilityPage9 = new OffWiFiIndicator();	 
	    

	    
        //WiFi Configuration Wizard Pages
	    UsbConnectPagePU wsuPage6 = new UsbConnectPagePU();
	    WirelessNotSupportedPage wsuWifiSupport = new WirelessNotSupportedPage();
	    PrinterSelectionPage wsuPage7 = new PrinterSelectionPage();
	    SiteListPage wsuPage8 = new SiteListPage();
	    OtherNetworkPage wsuPage9 = new OtherNetworkPage();
	    PasswordPage wsuPage10 = new PasswordPage();
	    SummaryPage wsuPage11 = new SummaryPage();
	    ConnectingPage wsuPage12 = new ConnectingPage();
	    UsbRemovePage wsuPage13 = new UsbRemovePage();	  
	    FinishPage wsuPage14 = new FinishPage();	 
	    WSUAdvanceSetupPage advanceSetupPage = new WSUAdvanceSetupPage();
	    AdvanceSettingsSummaryPage advanceSummary = new AdvanceSettingsSummaryPage();
	   
	    
	    // Back from the USB connect page goes to connection-type selection, since this wizard
	    // contains no welcome page.
	    wsuPage6.setBack(SelectConnectionType.IDENTIFIER);
	    // The site list and connecting pages both get the connection-type page as their USB page
	    // target.
	    wsuPage8.setUSBPage(SelectConnectionType.IDENTIFIER);
	    wsuPage12.setUSBPage(SelectConnectionType.IDENTIFIER);
	   //After finishing, continue to the network printer selection page
	    wsuPage14.setNext(PrinterSelectionNetwork.IDENTIFIER);
	    
	    // Add the page to the wizard
	    wizard.addWizardPage(printerUtilityPage1);
	    wizard.addWizardPage(printerUtilityPage2);
	    wizard.addWizardPage(printerUtilityPage3);
	    wizard.addWizardPage(printerUtilityPage4);
	    wizard.addWizardPage(printerUtilityPage5);
	    wizard.addWizardPage(printerUtilityPage6);
	    
	    wizard.addWizardPage(wsuWifiSupport);
    
	    wizard.addWizardPage(printerUtilityPage7);
	    wizard.addWizardPage(printerUtilityPage8);          
	    wizard.addWizardPage(printerUtilityPage9);

	    wizard.addWizardPage(wsuPage6);
	    wizard.addWizardPage(wsuPage7); 
	    wizard.addWizardPage(wsuPage8);
	    wizard.addWizardPage(wsuPage9);
	    wizard.addWizardPage(wsuPage10);
	    wizard.addWizardPage(wsuPage11);
	    wizard.addWizardPage(wsuPage12); 
	    wizard.addWizardPage(wsuPage13);
	    wizard.addWizardPage(wsuPage14);
	    wizard.addWizardPage(advanceSetupPage);
	    wizard.addWizardPage(advanceSummary);
	    
	    wizard.setPageIcon(iconPath);
	 
	    // The wizard opens on connection-type selection.
	    wizard.setCurrentWizardPage(printerUtilityPage1.getWizardPageIdentifier());
	  
	    return wizard;
	}
}
