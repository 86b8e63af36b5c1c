/*
 * Builds the add-queue wizard for systems without the wireless setup tool. It uses the same
 * printer utility pages as AddQueueFactory, adds the NoWSUInstalled page and includes none of the
 * wireless setup pages. The static flags are set before the pages are constructed.
 */
package melderia.apps.printerutility;

import java.util.ResourceBundle;

import melderia.apps.ui.framework.Wizard;

/**
 * This factory creates the Wizard for adding a printer queue when WSU is not installed
 */

public class AddQueueNoWSUFactory 
{
	public static Wizard getWizardInstance()
	{
		// Create the wizard
	    ResourceBundle bundle = ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle");

	    Wizard wizard = new Wizard(bundle.getString("Linux_Printer_Utility"));

		GlobalState.getInstance().m_useIP = false;
		PrinterQueueSettings.m_isPrinterUtility = false;
		SelectConnectionType.mAddQueue = true;
		// Extra flag compared with AddQueueFactory; it is static and AddQueueFactory does not
		// reset it, so it stays false for later wizards in the same run.
		SelectConnectionType.wsuInstalled = false;
		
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
	    NoWSUInstalled printerUtilityPage10 = new NoWSUInstalled();     
	    
	    // Add the page to the wizard
	    wizard.addWizardPage(printerUtilityPage1);
	    wizard.addWizardPage(printerUtilityPage2);
	    wizard.addWizardPage(printerUtilityPage3);
	    wizard.addWizardPage(printerUtilityPage4);
	    wizard.addWizardPage(printerUtilityPage5);
	    wizard.addWizardPage(printerUtilityPage6);
    
	    wizard.addWizardPage(printerUtilityPage7);
	    wizard.addWizardPage(printerUtilityPage8);          
	    wizard.addWizardPage(printerUtilityPage9);
	    wizard.addWizardPage(printerUtilityPage10);
	    
	    wizard.setPageIcon(iconPath);
	 
	    // The wizard opens on connection-type selection, as in AddQueueFactory.
	    wizard.setCurrentWizardPage(printerUtilityPage1.getWizardPageIdentifier());
	  
	    return wizard;
	}
}
