package melderia.apps.unix.wsu;

import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * Wizard page asking to unplug the USB cable. Its panel polls the printer list and enables Next
 * once the printer's endpoint is gone.
 */
public class UsbRemovePage extends WizardPageAdapter {
	public static String IDENTIFIER = "melderia.apps.unix.wsu.UsbRemovePage";
	private boolean isactive = false;
	private UsbRemove usbremovepanel;
	private IWizardService session;

	public UsbRemovePage() {
		super(IDENTIFIER);
	}

	@Override
	public void onWizardPageActivate() {
		session = getWizardService();
		if (!isactive) {
			isactive = true;
			usbremovepanel = new UsbRemove(session, this);
			add(usbremovepanel);
		}
		session.setNextButtonEnable(false);
		usbremovepanel.timerStatus("start");
	}

	/**
	 * The timer is stopped on every exit from this page.
	 */
	@Override
	public void onNext() {
		usbremovepanel.timerStatus("stop");
	}

	@Override
	public void onWizardClose() {
		if (usbremovepanel != null)
			usbremovepanel.timerStatus("stop");
	}

	@Override
	public Object getNextWizardPage() {
		return FinishPage.IDENTIFIER;
	}

	@Override
	public Object getWizardPageIdentifier() {
		return IDENTIFIER;
	}

	@Override
	public boolean isBackButtonVisible() {
		return false;
	}
}
