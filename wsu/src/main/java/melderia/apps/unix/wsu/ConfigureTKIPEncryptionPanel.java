package melderia.apps.unix.wsu;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import melderia.apps.ui.framework.IPopupPage;
import melderia.apps.ui.framework.PopupDialog;

/**
 * Popup page for the TKIP key (pre-shared key) of the advanced setup. It shows the value held in
 * AdvanceSetupData and stores it back on OK.
 */
public class ConfigureTKIPEncryptionPanel extends JPanel implements IPopupPage {
	private JPasswordField key;

	public ConfigureTKIPEncryptionPanel() {
		this("wsu.ConfigureTKIPEncryptionPanel.");
	}

	/**
	 * prefix is the bundle key prefix of the title and the key caption.
	 */
	protected ConfigureTKIPEncryptionPanel(String prefix) {
		WsuNls props = new WsuNls();
		setLayout(new GridBagLayout());
		GridBagConstraints grid = new GridBagConstraints();
		JLabel title = new JLabel(props.getNls(prefix + "title"));
		title.setFont(title.getFont().deriveFont(title.getFont().getSize() + 6f));
		grid.gridwidth = 2;
		grid.anchor = GridBagConstraints.FIRST_LINE_START;
		grid.insets = new Insets(10, 10, 20, 10);
		add(title, grid);
		grid.gridwidth = 1;
		grid.gridy = 1;
		grid.insets = new Insets(5, 10, 5, 10);
		add(new JLabel(props.getNls(prefix + "key") + ":"), grid);
		key = new JPasswordField(getStoredKey());
		key.setPreferredSize(new Dimension(280, 26));
		grid.gridx = 1;
		add(key, grid);
	}

	protected String getStoredKey() {
		return AdvanceSetupData.getInstance().getTKIPKey();
	}

	protected void storeKey(String value) {
		AdvanceSetupData.getInstance().setTKIPKey(value);
	}

	public void onInit(PopupDialog dialog) {
	}

	public void onOk() {
		storeKey(new String(key.getPassword()));
	}

	public void onCancel() {
	}

	public void onRetry() {
	}
}
