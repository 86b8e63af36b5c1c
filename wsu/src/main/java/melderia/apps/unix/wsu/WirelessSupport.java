package melderia.apps.unix.wsu;

import melderia.apps.ui.framework.IWizardService;

/**
 * Asks the printer on the session's "usbendpoint" whether it has a wireless module
 * (wsuconfig -wireless). The answer is asked once and kept.
 */
public class WirelessSupport {
	private String usb;
	private Boolean supported = null;

	public WirelessSupport(IWizardService session) {
		usb = (String) session.get("usbendpoint");
	}

	public boolean isWirelessSupported() {
		if (supported == null) {
			SystemAction sys = new SystemAction();
			sys.execute(new WsuConfig().getString("wsu.bin") + "wsuconfig -wireless " + usb, false);
			supported = (sys.getExitValue() == 0);
		}
		return supported;
	}
}
