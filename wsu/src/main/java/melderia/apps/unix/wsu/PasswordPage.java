package melderia.apps.unix.wsu;

import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * Wizard page for the key or password of the chosen network (SECURITY). Next stays disabled until
 * the entry fits the security type.
 */
public class PasswordPage extends WizardPageAdapter {
	public static String IDENTIFIER = "melderia.apps.unix.wsu.PasswordPage";
	private boolean isactive = false;
	private PasswordPanel passwordpanel;
	private IWizardService session;
	private int helpTopic = 0;

	public PasswordPage() {
		super(IDENTIFIER);
	}

	@Override
	public void onWizardPageActivate() {
		session = getWizardService();
		if (!isactive) {
			isactive = true;
			passwordpanel = new PasswordPanel(session);
			add(passwordpanel);
		}
		helpTopic = passwordpanel.setPasswordLabel();
		session.setNextButtonEnable(passwordpanel.checkPassword(passwordpanel.getPassword()));
		passwordpanel.passwdsetfocus();
	}

	@Override
	public void onNext() {
		session.set("PASSWORD", passwordpanel.getPassword());
	}

	@Override
	public Object getNextWizardPage() {
		return SummaryPage.IDENTIFIER;
	}

	/**
	 * The network page that led here (site list or other network).
	 */
	@Override
	public Object getBackWizardPage() {
		if (session != null && session.get("NETWORKPAGE") != null)
			return session.get("NETWORKPAGE");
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

	@Override
	public boolean isHelpButtonEnabled() {
		return true;
	}

	@Override
	public Object getHelp() {
		WsuHelp help = new WsuHelp();
		help.load(helpTopic);
		return "help topic";
	}
}
