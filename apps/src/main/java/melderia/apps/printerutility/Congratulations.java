/*
 * Last page of the add-queue wizard, which creates the print queue when the user finishes.
 * onFinish reads the queue name, description, root password, connection type and selected printer
 * from the wizard service and builds a device URI from them. The queue is then created through
 * Foomatic or through the toolsProxy calls. The panel is built on the first activation and is also
 * read in onFinish, so the page has to be shown before it finishes.
 */
package melderia.apps.printerutility;

import java.util.UUID;

import melderia.apps.tools.config.ProductConfig;
import melderia.apps.tools.config.ReleaseConfig;
import melderia.apps.tools.cups.Cups;
import melderia.apps.tools.foomatic.Foomatic;
import melderia.apps.tools.os.LSDevice;
import melderia.apps.tools.os.ProductSpecific;
import melderia.apps.ui.framework.WizardPageAdapter;

public class Congratulations extends WizardPageAdapter 
{
	private CongratulationsPanel mainPanel;
    private boolean bActivated = false;
	/**
	 * A random UUID makes the identifier differ on every run, so other pages must refer to it
	 * through this field rather than through a literal string.
	 */
	public static String IDENTIFIER = "melderia.apps.ui.printerutility.Congratulations:" + UUID.randomUUID().toString();

	public Congratulations()
	{
		super(IDENTIFIER);
	}

	public void onNext() 
	{

	}
	
	public void onBack()
	{
	}
	
	public void onFinish() 
	{
		String queuename = (String)getWizardService().get("queuename");
		String description = (String)getWizardService().get("queuedesc");		
		String rootpassword= (String)getWizardService().get("rootpassword");
		String conType = (String)getWizardService().get("contype");
		String friendlyName = null;
		String uri = null;
		// A missing description becomes an empty string before the queue calls receive it.
		if (description == null)
			description = "";
		// For USB, LSDevice supplies the URI for the selected printer's name; connection types
		// other than USB, ETHERNET and WIFI leave uri null, and no queue is created.
		if (conType.equals("USB")) {
			friendlyName = (String)getWizardService().get("usbprinterselectedname");
			uri = LSDevice.getURI(friendlyName);
		}
		else if (conType.equals("ETHERNET") || conType.equals("WIFI")) {
			// Get the friendly name of the device (from the list)
			friendlyName = (String)getWizardService().get("ethernetprinterselectedname");
			
			// get the mac address of the selected printer
			String szMac = (String)getWizardService().get("ethernetprinterselectedaddress");
			
			ProductConfig prodConfig = ReleaseConfig.getProductConfig(friendlyName);
			int isISD = prodConfig.getPrinterType();
			String netbackend = "socket";
			if (isISD == 1)
			{
				// Use the configured network backend
				netbackend = ReleaseConfig.getnetbackend();
				// If an IP address is to be used, use that address,
				// otherwise use the MAC address.
				if (GlobalState.getInstance().m_useIP)
					uri = netbackend + "://" + GlobalState.getInstance().m_ipaddr;
				else
					uri = netbackend + "://" + szMac;
			}
			else
			{

				// Port from the product configuration
				int port = prodConfig.getNetworkPort();			
				// Create the URI of the device
				if (GlobalState.getInstance().m_useIP)
					uri = netbackend + "://" + GlobalState.getInstance().m_ipaddr + ":" + port;
				else
					uri = netbackend + "://" + szMac + ":" + port;

			}

		}
		if (uri != null)
			{	
				// Foomatic is tried only when no PPD file is found and Foomatic can configure; if
				// it is skipped or returns false, the toolsProxy calls create the queue after
				// setting the root password.
				boolean isQueueCreated=false;
				//only check for foomatic if there is no PPD file and if foomatic is available
				if (Cups.findPPDFile(friendlyName, false).isEmpty() && Foomatic.canConfigure())
				{
					isQueueCreated = Foomatic.createCUPSQueue(friendlyName, queuename, uri,description, true);
				}
				
				if (!isQueueCreated)
				{
					//set the password 
					toolsProxy.Cups_setPassword(rootpassword);
					toolsProxy.Cups_createQueue(friendlyName,queuename, uri, description );
				}
			}

		// Runs after the queue step whether or not a queue was created.
		if(mainPanel.launchMaintGui()){
        	System.out.println("running launchLPT()");
        	ProductSpecific.launchLPT();
        }
	
	}
	
	public void onWizardPageActivate() 
	{
		// Create and fill the panel the first time the page is activated.
        if ( !bActivated ) {
                bActivated = true;
            	mainPanel = new CongratulationsPanel(this);
            	mainPanel.myinitcomponents();
                add( mainPanel );
                if (GlobalState.getInstance().isSimulation())
                {
                	getWizardService().setBackButtonEnable(false);
                	getWizardService().setNextButtonEnable(false);
                }
        }

        // Checked on every activation, not just the first, so the buttons are disabled again each
        // time the page is shown in simulation mode.
        if (GlobalState.getInstance().isSimulation())
        {
        	getWizardService().setBackButtonEnable(false);
        	getWizardService().setNextButtonEnable(false);
        }
	}

	@Override
	public Object getWizardPageIdentifier()
	{
		return IDENTIFIER;
	}

	/**
	 * A null next page marks this as the final page.
	 */
	public Object getNextWizardPage()
	{
		return null;
	}
	
	/**
	 * Points back to queue settings, though the back button is hidden and disabled on this page.
	 */
	public Object getBackWizardPage()
	{
		return PrinterQueueSettings.IDENTIFIER;
	}
	
	public boolean isNextButtonEnabled()
	{
		return true;
	}
	
	public boolean isBackButtonVisible()
	{
		return false;
	}
	
	public boolean isBackButtonEnabled()
	{
		return false;
	}
	
	public boolean isHelpButtonVisible() 
	{
		return false;
	}
	
	public boolean isHelpButtonEnabled()
	{
		return true;
	}

	public Object getHelp()
	{
		return "help topic";
	}
	
	public int getButtonFocus() 
	{
		return BACK_BUTTON;
	}
}
