/*
 * Builds a read-only summary: the constructor lays out a header above an empty grid, and refresh
 * clears the grid and refills it from the AdvanceSetupData singleton each time it runs. Each row
 * goes through addRow, which puts a caption in column 0 and the value in column 1 of the next grid
 * row. A row whose value is null or blank is dropped.
 */
package melderia.apps.unix.wsu;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Read-only summary of the advanced settings held in AdvanceSetupData: network, authentication,
 * encryption with its key(s) shown as bullets, and the 802.1x methods, user and certificates.
 * Rows without a value are left out.
 */
public class AdvanceSettingsSummaryPanel extends JPanel {
	private WsuNls props;
	private JPanel detailpane;
	/**
	 * Reused for every cell; GridBagLayout copies the constraints on add, so later changes do not
	 * move cells already placed.
	 */
	private GridBagConstraints grid = new GridBagConstraints();
	private int row;

	public AdvanceSettingsSummaryPanel() {
		props = new WsuNls();
		setLayout(new BorderLayout());
		JLabel header = new JLabel(props.getNls("wsu.advanceSummaryPanel.header"));
		header.setFont(header.getFont().deriveFont(header.getFont().getSize() + 3.0f));
		JPanel headerpane = new JPanel(new BorderLayout());
		headerpane.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
		headerpane.add(header);
		detailpane = new JPanel(new GridBagLayout());
		add(headerpane, BorderLayout.PAGE_START);
		// WEST keeps the grid at its preferred width against the left edge instead of stretching
		// it.
		add(detailpane, BorderLayout.WEST);
	}

	/**
	 * Rebuilds the rows from AdvanceSetupData.
	 */
	public void refresh() {
		AdvanceSetupData data = AdvanceSetupData.getInstance();
		UserAuthentication user = data.getUserAuthentication();
		// Clearing the grid and resetting row first lets refresh run on every activation without
		// stacking old rows under new ones.
		detailpane.removeAll();
		row = 0;
		addRow("wsu.summaryPanel.NetworkName", data.getSSID());
		int auth = data.getAuthenticationMode();
		int enc = data.getEncryption();
		// An out-of-range code such as -1 yields an empty name, which addRow leaves out.
		addRow("wsu.advanceSetupPanel.authentication",
				auth >= 0 && auth < WSUAdvanceSetupPanel.AUTHENTICATION.length ? WSUAdvanceSetupPanel.AUTHENTICATION[auth] : "");
		addRow("wsu.advanceSetupPanel.encryption",
				enc >= 0 && enc < WSUAdvanceSetupPanel.ENCRYPTION.length ? WSUAdvanceSetupPanel.ENCRYPTION[enc] : "");
		if (enc == 1 || enc == 4) {
			// Keys are masked by length; with all four empty the value is six spaces, which trims
			// to empty, so the row disappears.
			addRow("wsu.ConfigureWEPEncryptionPanel.key", bullets(data.getWEPKey1()) + "  " + bullets(data.getWEPKey2())
					+ "  " + bullets(data.getWEPKey3()) + "  " + bullets(data.getWEPKey4()));
			addRow("wsu.ConfigureWEPEncryptionPanel.transmitkey", Integer.toString(data.getDefaultWEPTransmitKey()));
		} else if (enc == 2) {
			addRow("wsu.ConfigureTKIPEncryptionPanel.key", bullets(data.getTKIPKey()));
		} else if (enc == 3) {
			addRow("wsu.ConfigureAESEncryptionPanel.key", bullets(data.getAESKey()));
		}
		if (auth == 4) {
			// Each chosen method adds a leading space, which trim removes; with none chosen the
			// string is empty and the row is skipped.
			String methods = (user.isEAP_MD5() ? " EAP-MD5" : "") + (user.isLEAP() ? " LEAP" : "")
					+ (user.isEAP_TLS() ? " EAP-TLS" : "") + (user.isMSCHAPv2() ? " MSCHAPv2" : "")
					+ (user.isPEAP() ? " PEAP" : "") + (user.isEAP_TTLS() ? " EAP-TTLS" : "");
			addRow("wsu.advanceSummaryPanel.methods", methods.trim());
			if (user.isEAP_TTLS())
				addRow("wsu.Create802.1xAuthenticationPanel.innerauthentication", user.getInnerAuthentication());
			addRow("wsu.Create802.1xAuthenticationPanel.user", user.getUser());
			addRow("wsu.InstallCACertificatePanel.CAcertificatefile", data.getCACertPath());
			addRow("wsu.InstallSignedCertificatePanel.signedcertificatefile", data.getSignedCertPath());
		}
		// Needed after changing components on a shown panel, so the layout is recomputed and old
		// rows are erased.
		revalidate();
		repaint();
	}

	private void addRow(String key, String value) {
		if (value == null || value.trim().isEmpty())
			return;
		// Trailing colons and blanks are stripped before one ": " is added, so "Key:" and "Key : "
		// both become "Key: ".
		JLabel caption = new JLabel(props.getNls(key).replaceAll("[:\\s]+$", "") + ": ");
		caption.setFont(caption.getFont().deriveFont(Font.PLAIN));
		grid.gridy = row++;
		grid.gridx = 0;
		grid.insets = new Insets(5, 10, 5, 0);
		grid.anchor = GridBagConstraints.FIRST_LINE_END;
		detailpane.add(caption, grid);
		JLabel label = new JLabel(value);
		label.setFont(caption.getFont());
		grid.gridx = 1;
		grid.insets = new Insets(5, 0, 5, 10);
		grid.anchor = GridBagConstraints.FIRST_LINE_START;
		detailpane.add(label, grid);
	}

	private String bullets(String key) {
		// One bullet per key character, and an empty string for a null key.
		return "\u2022".repeat(key == null ? 0 : key.length());
	}
}
