package melderia.apps.unix.wsu;

import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * Wizard page holding UsbConnect, the standalone twin of UsbConnectPagePU. While its timer runs,
 * the panel sets the next page through setNext.
 */
public class UsbConnectPage extends WizardPageAdapter {
	public static String IDENTIFIER = "melderia.apps.unix.wsu.UsbConnectPage";
	private String nextIDENTIFIER = SiteListPage.IDENTIFIER;
	private boolean isactive = false;
	private UsbConnect usbconnectpanel;
	private IWizardService session;

	public UsbConnectPage() {
		super(IDENTIFIER);
	}

	@Override
	public void onWizardPageActivate() {
		session = getWizardService();
		if (!isactive) {
			isactive = true;
			usbconnectpanel = new UsbConnect(session, this);
			add(usbconnectpanel);
		}
		// Wireless settings of an earlier pass are cleared.
		session.set("SSID", "");
		session.set("MODE", "");
		session.set("CHANNEL", "");
		session.set("SECURITY", "");
		session.set("PASSWORD", "");
		session.set("setupmode", "");
		session.set("usbendpoint", "/dev/usb/lp0");
		// Next stays off until the panel's timer finds a printer.
		session.setNextButtonEnable(false);
		usbconnectpanel.timerStatus("start");
	}

	/**
	 * The timer is stopped on every exit from this page (next, close).
	 */
	@Override
	public void onNext() {
		usbconnectpanel.timerStatus("stop");
	}

	@Override
	public void onWizardClose() {
		if (usbconnectpanel != null)
			usbconnectpanel.timerStatus("stop");
	}

	@Override
	public Object getNextWizardPage() {
		return nextIDENTIFIER;
	}

	@Override
	public Object getWizardPageIdentifier() {
		return IDENTIFIER;
	}

	@Override
	public boolean isBackButtonEnabled() {
		return true;
	}

	@Override
	public boolean isHelpButtonEnabled() {
		return true;
	}

	@Override
	public Object getHelp() {
		WsuHelp help = new WsuHelp();
		help.load(1);
		return "help topic";
	}

	public void setNext(String next) {
		nextIDENTIFIER = next;
	}
}
