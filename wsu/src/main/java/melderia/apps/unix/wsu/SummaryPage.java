/*
 * Shows the network chosen on earlier pages, read from the session keys SSID, SECURITY and
 * PASSWORD, before moving on to ConnectingPage. The panel is built on the first activation and
 * refilled on each one, so values changed on earlier pages show on return. Back leads to
 * PasswordPage unless the security is "None".
 */
package melderia.apps.unix.wsu;

import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * Wizard page showing the chosen network, its security and the (hidden) password before the
 * printer is configured.
 */
public class SummaryPage extends WizardPageAdapter {
	public static String IDENTIFIER = "melderia.apps.unix.wsu.SummaryPage";
	private boolean isactive = false;
	private SummaryPanel summarypanel;
	private IWizardService session;

	public SummaryPage() {
		super(IDENTIFIER);
	}

	@Override
	public void onWizardPageActivate() {
		session = getWizardService();
		if (!isactive) {
			isactive = true;
			summarypanel = new SummaryPanel();
			add(summarypanel);
		}
		summarypanel.setssid(value("SSID"));
		summarypanel.setsecurity(value("SECURITY"));
		summarypanel.setPasswordLabel(value("SECURITY"));
		summarypanel.setpassword(value("PASSWORD"));
		summarypanel.deselectshowpassword();
	}

	/**
	 * A missing key gives an empty string, so the panel setters never receive null; a value that
	 * is not a String would throw ClassCastException.
	 */
	private String value(String key) {
		Object v = session.get(key);
		return v == null ? "" : (String) v;
	}

	@Override
	public Object getNextWizardPage() {
		return ConnectingPage.IDENTIFIER;
	}

	/**
	 * An open network came straight from its network page, any other through PasswordPage.
	 */
	@Override
	public Object getBackWizardPage() {
		// Example: SECURITY "None" with NETWORKPAGE unset returns SiteListPage; SECURITY "WPA2"
		// returns PasswordPage.
		if (session != null && "None".equals(session.get("SECURITY")))
			return session.get("NETWORKPAGE") != null ? session.get("NETWORKPAGE") : SiteListPage.IDENTIFIER;
		return PasswordPage.IDENTIFIER;
	}

	@Override
	public Object getWizardPageIdentifier() {
		return IDENTIFIER;
	}

	@Override
	public boolean isNextButtonEnabled() {
		return true;
	}

	@Override
	public boolean isBackButtonEnabled() {
		return true;
	}
}
