/*
 * Builds the wireless setup wizard once, in the constructor, and hands it out through getWizard;
 * WSULauncher then shows and closes it. The title comes from a resource key chosen by the
 * manufacturer that ReleaseConfig reports. The pages are created, given back targets, registered
 * and pointed at the welcome page as the first page. The finish page is the only page kept in a
 * field, so that after the wizard has run, setCreateQueue and getFinish can read its results.
 */
package melderia.apps.printersetup;

import java.util.ResourceBundle;
import java.util.logging.Logger;

import melderia.apps.printerutility.MatchWifiIndicatorPU;
import melderia.apps.printerutility.PrinterQueueSettings;
import melderia.apps.printerutility.PrinterSelectionNetwork;
import melderia.apps.printerutility.UsbConnectPagePU;
import melderia.apps.printerutility.WelcomePageWSU;
import melderia.apps.tools.config.ReleaseConfig;
import melderia.apps.tools.log.LogFactory;
import melderia.apps.ui.framework.IWizardView;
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

public class WsuFactoryPU {
 //needed to temporarily store the value of create queue
	private boolean createQueue = false;

	/**
	 * Set once by the constructor and never replaced, so every getWizard call returns this same
	 * wizard.
	 */
	private IWizardView iwizardview;
	private static Logger mLogger = LogFactory.getDefault();
	
	private String iconPath = "/melderia/apps/unix/wsu/images/wireless_icon.png";
	
	/**
	 * Assigned in getWsuInstance and read after the wizard closes by setCreateQueue and getFinish.
	 */
	private FinishPage wsu_page11;
	
	public WsuFactoryPU()
	{
		iwizardview = getWsuInstance();
	}
	
	/**
	 * Each call builds a fresh wizard and replaces wsu_page11 with a new finish page, while
	 * iwizardview still holds the first wizard, so a second call leaves the finish-page getters
	 * reading a page that is not in the shown wizard.
	 */
	public Wizard getWsuInstance()
	{
		// Create the wizard
		ResourceBundle props = ResourceBundle.getBundle("melderia/apps/unix/wsu/props/WSU");

		// Default key that the checks below may override; exact-match and substring checks are
		// mixed and the first match wins, and any other manufacturer keeps this default.
		String title = "wsu.WsuWizard.title";
		if (ReleaseConfig.getManufacturer().equals("Dell"))
		{
			title = "wsu.WsuWizard.title.Dell";
		}
		else if (ReleaseConfig.getManufacturer().contains("KODAK"))
		{
			title = "wsu.WsuWizard.title.Kodak";
		}
		else if (ReleaseConfig.getManufacturer().contains("Ecoly"))
		{
			title = "wsu.WsuWizard.title.Ecoly";
		}
		else if (ReleaseConfig.getManufacturer().equals("PRINK"))
		{
			title = "wsu.WsuWizard.title.Prink";
		}
		else if (ReleaseConfig.getManufacturer().equals("Printer"))
		{
			title = "wsu.WsuWizard.title.Generic";
		}
		
		// getString throws MissingResourceException if the chosen key is absent from the bundle,
		// which the launcher's catch block would print.
		Wizard wiseu = new Wizard(props.getString(title));
	    
	    // Create the pages
	    WelcomePageWSU wsu_page1 = new WelcomePageWSU();
	    UsbConnectPagePU wsu_page2 = new UsbConnectPagePU();
	    WirelessNotSupportedPage wsu_pageError = new WirelessNotSupportedPage();
	    MatchWifiIndicatorPU wsu_page3 = new MatchWifiIndicatorPU();
	    PrinterSelectionPage wsu_page4 = new PrinterSelectionPage();
	    SiteListPage wsu_page5 = new SiteListPage();
	    // Back targets are fixed by identifier: the site list returns to printer selection and the
	    // USB connect page returns to the welcome page.
	    wsu_page5.setBack(PrinterSelectionPage.IDENTIFIER);
	    wsu_page2.setBack(WelcomePageWSU.IDENTIFIER);
	    OtherNetworkPage wsu_page6 = new OtherNetworkPage();
	    PasswordPage wsu_page7 = new PasswordPage();
	    SummaryPage wsu_page8 = new SummaryPage();
	    ConnectingPage wsu_page9 = new ConnectingPage();
	    UsbRemovePage wsu_page10 = new UsbRemovePage();
	    PrinterSelectionNetwork wsu_page12 = new PrinterSelectionNetwork();
	    PrinterQueueSettings wsu_page13 = new PrinterQueueSettings();
	    wsu_page11 = new FinishPage();
	    // Standalone status is set to false only on these four pages; the other pages keep
	    // whatever their constructors set.
	    wsu_page5.setStandAloneStatus(false);
	    wsu_page6.setStandAloneStatus(false);
	    wsu_page9.setStandAloneStatus(false);
	    wsu_page11.setStandAloneStatus(false);
	    
	    WSUAdvanceSetupPage advanceSetupPage = new WSUAdvanceSetupPage();
	    AdvanceSettingsSummaryPage advanceSummary = new AdvanceSettingsSummaryPage();

	    // Add the page to the wizard
	    wiseu.addWizardPage(wsu_page1);
	    wiseu.addWizardPage(wsu_page2);
	    wiseu.addWizardPage(wsu_pageError);
	    wiseu.addWizardPage(wsu_page3);
	    wiseu.addWizardPage(wsu_page4);
	    wiseu.addWizardPage(wsu_page5);
	    wiseu.addWizardPage(wsu_page6);
	    wiseu.addWizardPage(wsu_page7);
	    wiseu.addWizardPage(wsu_page8);
	    wiseu.addWizardPage(wsu_page9);
	    wiseu.addWizardPage(wsu_page10);
	    wiseu.addWizardPage(wsu_page11);
	    wiseu.addWizardPage(wsu_page12);
	    wiseu.addWizardPage(wsu_page13);
	    wiseu.addWizardPage(advanceSetupPage);
	    wiseu.addWizardPage(advanceSummary);

	    wiseu.setPageIcon(iconPath);
	    // The wizard opens on the welcome page.
	    wiseu.setCurrentWizardPage(wsu_page1.getWizardPageIdentifier());
	    return wiseu;
	}
	
	public IWizardView getWizard()
	{
		return iwizardview;
	}
	
	/**
	 * Copies the finish page's choice into createQueue; call it after the wizard has finished,
	 * because getCreateQueue only returns this stored copy and stays false until then.
	 */
	public void setCreateQueue()
	{
		createQueue = wsu_page11.getCreateQueue();
	}
	
	public boolean getCreateQueue()
	{
		return createQueue;
	}
	
	public boolean getFinish()
	{
		return wsu_page11.getFinish();			
	}
}
