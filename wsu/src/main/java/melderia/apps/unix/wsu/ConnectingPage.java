package melderia.apps.unix.wsu;

import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * Wizard page that configures the printer and waits for it on the network. Each visit builds a new
 * Connecting, which starts the run at once. Next leads to UsbRemovePage after success and to the
 * USB page after an error.
 */
public class ConnectingPage extends WizardPageAdapter {
	public static String IDENTIFIER = "melderia.apps.unix.wsu.ConnectingPage";
	private String usbIDENTIFIER = SiteListPage.USB_PAGE;
	private boolean mStandAloneStatus = false;
	private Connecting connecting;
	private IWizardService session;
	private int selected = 0;

	public ConnectingPage() {
		super(IDENTIFIER);
	}

	@Override
	public void onWizardPageActivate() {
		session = getWizardService();
		if (connecting != null) {
			connecting.simulation_timer.stop();
			remove(connecting);
		}
		selected = 0;
		connecting = new Connecting(session, this, (String) session.get("usbendpoint"));
		connecting.setStandAloneStatus(mStandAloneStatus);
		add(connecting);
		revalidate();
	}

	/**
	 * Reads the outcome once (getselected also disables Next and hides the panel); 0 means the
	 * printer is configured.
	 */
	@Override
	public void onNext() {
		selected = connecting.getselected();
		if (selected == 0)
			session.set("wificonfigured", "true");
	}

	@Override
	public Object getNextWizardPage() {
		return selected == 1 ? usbIDENTIFIER : UsbRemovePage.IDENTIFIER;
	}

	@Override
	public Object getWizardPageIdentifier() {
		return IDENTIFIER;
	}

	/**
	 * Connecting enables Help when it shows an error.
	 */
	@Override
	public Object getHelp() {
		WsuHelp help = new WsuHelp();
		help.load(9);
		return "help topic";
	}

	@Override
	public boolean isBackButtonVisible() {
		return false;
	}

	public void setUSBPage(String usb) {
		usbIDENTIFIER = usb;
	}

	public void setStandAloneStatus(boolean status) {
		mStandAloneStatus = status;
	}
}
