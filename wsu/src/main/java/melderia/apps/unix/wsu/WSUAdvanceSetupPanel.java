/*
 * Builds a header over a four-row grid: network name, certificate request, and the authentication
 * and encryption lists, each list with a configure button. Both lists start at the modes stored in
 * the AdvanceSetupData singleton, and saveSettings writes the name and both indexes back, so a
 * list position is the stored code. The page listens to every control and tells them apart by
 * action command.
 */
package melderia.apps.unix.wsu;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel of WSUAdvanceSetupPage: the network name, the certificate request button, and the
 * authentication and encryption choices with their configure buttons. The list positions are the
 * codes of AdvanceSetupData. Every button and choice reports to the page, which opens the dialogs
 * and enables the configure buttons.
 */
public class WSUAdvanceSetupPanel extends JPanel {
	/**
	 * Index order is the stored code; 4, 802.1x, is the only authentication whose configure button
	 * starts enabled.
	 */
	static final String[] AUTHENTICATION = { "OPEN", "SHARED", "WPA-PER", "WPA-ENT", "802.1x" };
	/**
	 * Indexes 1 to 4 (WEP, TKIP, AES, WEP-STATIC) start with the configure button enabled; 0 and 5
	 * to 7 start with it off.
	 */
	static final String[] ENCRYPTION = { "NONE", "WEP", "TKIP", "AES", "WEP-STATIC",
			"WEP-DYNAMIC", "WPA-TKIP", "WPA-AES" };
	private WsuNls props;
	private JLabel ssid;
	private JComboBox<String> authentication;
	private JComboBox<String> encryption;
	private JButton certificateButton;
	private JButton authenticationButton;
	private JButton encryptionButton;
	private JPanel pane;
	/**
	 * Shared by every addRow call; each call sets the gridx, gridy, anchor and insets it needs,
	 * while gridwidth stays 1 after the header.
	 */
	private GridBagConstraints grid;

	public WSUAdvanceSetupPanel(WSUAdvanceSetupPage page) {
		props = new WsuNls();
		setLayout(new BorderLayout());
		pane = new JPanel(new GridBagLayout());
		grid = new GridBagConstraints();

		JLabel header = new JLabel(props.getNls("wsu.advanceSetupPanel.header"));
		header.setFont(header.getFont().deriveFont(header.getFont().getSize() + 3.0f));
		// The header spans all three columns; gridwidth goes back to 1 right after, so each later
		// row takes one cell per column.
		grid.gridwidth = 3;
		grid.anchor = GridBagConstraints.FIRST_LINE_START;
		grid.insets = new Insets(10, 10, 20, 10);
		pane.add(header, grid);
		grid.gridwidth = 1;

		ssid = new JLabel();
		addRow(1, "wsu.summaryPanel.NetworkName", ssid, null);

		certificateButton = new JButton(props.getNls("wsu.advanceSetupPanel.certificate"));
		certificateButton.setActionCommand("certificateCommand");
		certificateButton.addActionListener(page);
		addRow(2, "wsu.advanceSetupPanel.certificaterequest", certificateButton, null);

		authentication = new JComboBox<String>(AUTHENTICATION);
		// setSelectedIndex throws IllegalArgumentException if the stored mode is outside 0 to 4;
		// it runs before the page is added as listener, so the page gets no event for this initial
		// choice.
		authentication.setSelectedIndex(AdvanceSetupData.getInstance().getAuthenticationMode());
		authentication.setActionCommand("authenticationSelected");
		authentication.addActionListener(page);
		authenticationButton = new JButton(props.getNls("wsu.advanceSetupPanel.configure"));
		authenticationButton.setActionCommand("authenticationCommand");
		authenticationButton.addActionListener(page);
		addRow(3, "wsu.advanceSetupPanel.authentication", authentication, authenticationButton);

		encryption = new JComboBox<String>(ENCRYPTION);
		encryption.setSelectedIndex(AdvanceSetupData.getInstance().getEncryption());
		encryption.setActionCommand("encryptionSelected");
		encryption.addActionListener(page);
		encryptionButton = new JButton(props.getNls("wsu.advanceSetupPanel.configure"));
		encryptionButton.setActionCommand("encryptionCommand");
		encryptionButton.addActionListener(page);
		addRow(4, "wsu.advanceSetupPanel.encryption", encryption, encryptionButton);

		// the page sets these on every action; until the first one they follow the stored choices
		setAuthenticationButton(getAuthenticationValue() == 4);
		// Example: a stored encryption of 3 (AES) enables its button, while 6 (WPA-TKIP) leaves it
		// off.
		setEncryptionButton(getEncryptionValue() >= 1 && getEncryptionValue() <= 4);

		add(pane, BorderLayout.PAGE_START);
	}

	/**
	 * Puts the caption right-aligned in column 0, the value left-aligned in column 1 and the
	 * optional button in column 2, all in the given row.
	 */
	private void addRow(int row, String key, java.awt.Component value, java.awt.Component button) {
		JLabel caption = new JLabel(props.getNls(key) + ": ");
		caption.setFont(caption.getFont().deriveFont(Font.PLAIN));
		grid.gridy = row;
		grid.insets = new Insets(10, 10, 10, 10);
		grid.gridx = 0;
		grid.anchor = GridBagConstraints.LINE_END;
		pane.add(caption, grid);
		grid.gridx = 1;
		grid.anchor = GridBagConstraints.LINE_START;
		pane.add(value, grid);
		if (button != null) {
			grid.gridx = 2;
			pane.add(button, grid);
		}
	}

	public void setssid(String ssid) {
		this.ssid.setText(ssid);
	}

	public int getAuthenticationValue() {
		return authentication.getSelectedIndex();
	}

	public int getEncryptionValue() {
		return encryption.getSelectedIndex();
	}

	public void setAuthenticationButton(boolean enable) {
		authenticationButton.setEnabled(enable);
	}

	public void setEncryptionButton(boolean enable) {
		encryptionButton.setEnabled(enable);
	}

	/**
	 * Stores network name, authentication and encryption in AdvanceSetupData.
	 */
	public void saveSettings() {
		// The SSID saved is the label text, so it is whatever setssid set last.
		AdvanceSetupData data = AdvanceSetupData.getInstance();
		data.setSSID(ssid.getText());
		data.setAuthenticationMode(getAuthenticationValue());
		data.setEncryption(getEncryptionValue());
	}
}
