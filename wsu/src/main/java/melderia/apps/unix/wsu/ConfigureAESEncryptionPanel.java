package melderia.apps.unix.wsu;

/**
 * Popup page for the AES key (pre-shared key) of the advanced setup; the same form as the TKIP
 * one, on the AES key of AdvanceSetupData.
 */
public class ConfigureAESEncryptionPanel extends ConfigureTKIPEncryptionPanel {

	public ConfigureAESEncryptionPanel() {
		super("wsu.ConfigureAESEncryptionPanel.");
	}

	@Override
	protected String getStoredKey() {
		return AdvanceSetupData.getInstance().getAESKey();
	}

	@Override
	protected void storeKey(String value) {
		AdvanceSetupData.getInstance().setAESKey(value);
	}
}
