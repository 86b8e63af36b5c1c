package melderia.apps.unix.wsu;

import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * Wizard page showing the advanced settings before the printer is configured with them. The
 * setup mode stays "advanced", so Connecting runs wsuconfig -ca.
 */
public class AdvanceSettingsSummaryPage extends WizardPageAdapter {
	public static String IDENTIFIER = "melderia.apps.unix.wsu.AdvanceSettingsSummaryPage";
	private boolean isactive = false;
	private AdvanceSettingsSummaryPanel summarypanel;

	public AdvanceSettingsSummaryPage() {
		super(IDENTIFIER);
	}

	@Override
	public void onWizardPageActivate() {
		if (!isactive) {
			isactive = true;
			summarypanel = new AdvanceSettingsSummaryPanel();
			add(summarypanel);
		}
		summarypanel.refresh();
	}

	@Override
	public Object getNextWizardPage() {
		return ConnectingPage.IDENTIFIER;
	}

	@Override
	public Object getBackWizardPage() {
		return WSUAdvanceSetupPage.IDENTIFIER;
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
