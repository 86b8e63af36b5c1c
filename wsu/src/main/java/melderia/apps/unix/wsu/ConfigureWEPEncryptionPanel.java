/*
 * Builds a popup form that copies the four WEP keys and the transmit key number out of
 * AdvanceSetupData when constructed. It writes them all back only in onOk; onInit, onCancel and
 * onRetry do nothing, so Cancel leaves the stored values untouched. The fields are filled once, so
 * a later change to the stored data does not show in an existing panel.
 */
package melderia.apps.unix.wsu;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import melderia.apps.ui.framework.IPopupPage;
import melderia.apps.ui.framework.PopupDialog;

/**
 * Popup page for the four WEP keys and the default transmit key of the advanced setup. It shows
 * the values held in AdvanceSetupData and stores them back on OK.
 */
public class ConfigureWEPEncryptionPanel extends JPanel implements IPopupPage {
	/**
	 * Index i holds key i+1, matching setWEPKey1 to setWEPKey4 in onOk.
	 */
	private JPasswordField[] keys = new JPasswordField[4];
	private JComboBox<String> transmitKey;

	public ConfigureWEPEncryptionPanel() {
		WsuNls props = new WsuNls();
		AdvanceSetupData data = AdvanceSetupData.getInstance();
		String[] stored = { data.getWEPKey1(), data.getWEPKey2(), data.getWEPKey3(), data.getWEPKey4() };
		setLayout(new GridBagLayout());
		GridBagConstraints grid = new GridBagConstraints();

		JLabel title = new JLabel(props.getNls("wsu.ConfigureWEPEncryptionPanel.title"));
		title.setFont(title.getFont().deriveFont(title.getFont().getSize() + 6f));
		grid.gridwidth = 2;
		grid.anchor = GridBagConstraints.FIRST_LINE_START;
		grid.insets = new Insets(10, 10, 20, 10);
		add(title, grid);
		grid.gridwidth = 1;
		grid.insets = new Insets(5, 10, 5, 10);
		for (int i = 0; i < 4; i++) {
			// Row 0 is the title spanning two columns; keys take rows 1 to 4, each caption in
			// column 0 and its field in column 1.
			grid.gridy = i + 1;
			grid.gridx = 0;
			add(new JLabel(props.getNls("wsu.ConfigureWEPEncryptionPanel.key") + " " + (i + 1) + ":"), grid);
			keys[i] = new JPasswordField(stored[i]);
			keys[i].setPreferredSize(new Dimension(280, 26));
			grid.gridx = 1;
			add(keys[i], grid);
		}
		grid.gridy = 5;
		grid.gridx = 0;
		add(new JLabel(props.getNls("wsu.ConfigureWEPEncryptionPanel.transmitkey") + ":"), grid);
		transmitKey = new JComboBox<String>(new String[] { "1", "2", "3", "4" });
		// Stored number 1 selects index 0; onOk adds the 1 back.
		transmitKey.setSelectedIndex(data.getDefaultWEPTransmitKey() - 1);
		grid.gridx = 1;
		add(transmitKey, grid);
	}

	public void onInit(PopupDialog dialog) {
	}

	public void onOk() {
		AdvanceSetupData data = AdvanceSetupData.getInstance();
		data.setWEPKey1(new String(keys[0].getPassword()));
		data.setWEPKey2(new String(keys[1].getPassword()));
		data.setWEPKey3(new String(keys[2].getPassword()));
		data.setWEPKey4(new String(keys[3].getPassword()));
		data.setDefaultWEPTransmitKey(transmitKey.getSelectedIndex() + 1);
	}

	public void onCancel() {
	}

	public void onRetry() {
	}
}
