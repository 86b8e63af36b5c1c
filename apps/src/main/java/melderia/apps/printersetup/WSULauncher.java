package melderia.apps.printersetup;

import melderia.apps.ui.framework.IWizardView;

/**
 * WSU Launcher launches the wizard
 */

public class WSULauncher 
{
	public static void main(String[] args)
	{
		launchWSU();
		// the dialogs' hidden frames would keep the VM running
		System.exit(0);
	}

	/**
	 * Any exception while building or showing the wizard is printed and swallowed, so callers
	 * never see a failure.
	 */
	public static void launchWSU()
	{
		try
		{
			WsuFactoryPU wsu = new WsuFactoryPU();
	
			IWizardView wizard = wsu.getWizard();
			// The flag is written to the current page's wizard service before the wizard is shown.
			wizard.getModel().getCurrentWizardPage().getWizardService().set("showAddQueueOption", "false");
			wizard.show();
			wizard.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
