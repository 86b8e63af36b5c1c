package melderia.apps.unix.wsu;

import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * Identifier of the printer connection page, a possible Back target of UsbConnectPagePU.
 */
public class PrinterConnectPage extends WizardPageAdapter {
	public static String IDENTIFIER = "melderia.apps.unix.wsu.PrinterConnectPage";

	public PrinterConnectPage() {
		super(IDENTIFIER);
	}
}
