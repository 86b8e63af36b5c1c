package melderia.apps.unix.wsu;

import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * Wizard page for a network the printer does not list: the user types its name and chooses its
 * security. Next stays disabled until the name is valid.
 */
public class OtherNetworkPage extends WizardPageAdapter {
	public static String IDENTIFIER = "melderia.apps.unix.wsu.OtherNetworkPage";
	private boolean isactive = false;
	private boolean mStandAloneStatus = false;
	private OtherNetworkPanel othernetworkpanel;
	private IWizardService session;

	public OtherNetworkPage() {
		super(IDENTIFIER);
	}

	@Override
	public void onWizardPageActivate() {
		session = getWizardService();
		// Built once; a later visit keeps what was typed.
		if (!isactive) {
			isactive = true;
			othernetworkpanel = new OtherNetworkPanel(session, this);
			add(othernetworkpanel);
			othernetworkpanel.normalMode();
		}
		session.setNextButtonEnable(othernetworkpanel.checkSSID(othernetworkpanel.getssidvalue()));
		othernetworkpanel.ssidsetfocus();
	}

	@Override
	public void onNext() {
		session.set("SSID", othernetworkpanel.getssidvalue());
		session.set("SECURITY", othernetworkpanel.getsecurityvalue());
		// a network not in the survey: the printer finds mode and channel itself
		session.set("MODE", "");
		session.set("CHANNEL", "");
		if (othernetworkpanel.getsecurityvalue().equals("None"))
			session.set("PASSWORD", "");
		// PasswordPage and SummaryPage return here on Back
		session.set("NETWORKPAGE", IDENTIFIER);
	}

	@Override
	public Object getNextWizardPage() {
		if (othernetworkpanel == null)
			return PasswordPage.IDENTIFIER;
		if (othernetworkpanel.isRadiusSelected())
			return WSUAdvanceSetupPage.IDENTIFIER;
		if (othernetworkpanel.getsecurityvalue().equals("None"))
			return SummaryPage.IDENTIFIER;
		return PasswordPage.IDENTIFIER;
	}

	@Override
	public Object getBackWizardPage() {
		return SiteListPage.IDENTIFIER;
	}

	@Override
	public Object getWizardPageIdentifier() {
		return IDENTIFIER;
	}

	@Override
	public boolean isBackButtonEnabled() {
		return true;
	}

	public void setStandAloneStatus(boolean status) {
		mStandAloneStatus = status;
	}

	public boolean getStandAloneStatus() {
		return mStandAloneStatus;
	}

	/**
	 * The product allows the advanced (RADIUS) setup: "WifiAdvancedSetup" stored by the USB page
	 * from the product configuration.
	 */
	public boolean allowAdvancedSetup() {
		return session != null && "true".equals(String.valueOf(session.get("WifiAdvancedSetup")));
	}
}
