/*
 * Builds a summary screen with a header on top, a caption/value grid on the west and a footer at
 * the bottom, showing the network name, security type and password. Callers fill it through
 * setssid, setsecurity, setPasswordLabel and setpassword. setpassword reads the security stored by
 * setsecurity, so setsecurity must be called first, or the default "none" keeps the password rows
 * hidden. The password field is shared by setpassword and itemStateChanged: it shows as bullets
 * until the show-password checkbox is selected, then as plain text.
 */
package melderia.apps.unix.wsu;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class SummaryPanel extends JPanel implements ItemListener {
	private WsuNls props;
	/**
	 * Defaults shown until the setters run; security starts as "none", which setpassword treats as
	 * no-security and so hides the password rows.
	 */
	private String ssid = "";
	private String security = "none";
	private String password = "";
	/**
	 * Written by isAdvancedSetup and read back only by getStandAloneStatus.
	 */
	private boolean mAdvancedSetup;
	/**
	 * detailgrid is reused for every detail row, so each add method sets every field it relies on
	 * before calling add.
	 */
	private GridBagConstraints headergrid, footergrid, detailgrid;
	private JPanel headerpane, footerpane, detailpane;
	private Font detailFont;
	private JLabel ssidlabel, securitylabel, passwordlabel, passwordcaption,
			spacer4, spacer5;
	private JCheckBox showpassword;

	public SummaryPanel() {
		props = new WsuNls();

		setLayout(new BorderLayout());

		headerpane = new JPanel(new GridBagLayout());
		headergrid = new GridBagConstraints();

		JLabel header = new JLabel(props.getNls("wsu.summaryPanel.header"));
		// Header is three points larger than the default label font.
		header.setFont(header.getFont().deriveFont(header.getFont().getSize() + 3.0f));
		headergrid.fill = GridBagConstraints.HORIZONTAL;
		headergrid.weightx = 0.5;
		headergrid.weighty = 0.5;
		headergrid.gridx = 0;
		headergrid.gridy = 0;
		headergrid.insets = new Insets(10, 10, 10, 10);
		headergrid.anchor = GridBagConstraints.FIRST_LINE_START;
		headerpane.add(header, headergrid);

		detailFont = new Font("Dialog", Font.PLAIN, 12);

		detailpane = new JPanel(new GridBagLayout());
		detailgrid = new GridBagConstraints();

		footerpane = new JPanel(new GridBagLayout());
		footergrid = new GridBagConstraints();

		JLabel footer = new JLabel(props.getNls("wsu.summaryPanel.footer"));
		// Font.PLAIN is zero, so masking the style with it always gives a plain style; the size is
		// kept unchanged.
		footer.setFont(footer.getFont().deriveFont(footer.getFont().getStyle()&Font.PLAIN, footer.getFont().getSize() + 0.0f));
		footergrid.fill = GridBagConstraints.HORIZONTAL;
		footergrid.weightx = 0.5;
		footergrid.weighty = 0.5;
		footergrid.gridx = 0;
		footergrid.gridy = 0;
		footergrid.insets = new Insets(10, 10, 10, 10);
		footergrid.anchor = GridBagConstraints.FIRST_LINE_START;
		footerpane.add(footer, footergrid);

		// Rows are placed by fixed gridy values (0 ssid, 1 security, 2 password, 3 checkbox), so
		// position does not depend on this call order.
		addssid();
		addsecurity();
		addpassword();

		add(headerpane, BorderLayout.PAGE_START);
		add(detailpane, BorderLayout.WEST);
		add(footerpane, BorderLayout.PAGE_END);
	}

	private void addssid() {

		JLabel ssidcaption = new JLabel(props.getNls("wsu.summaryPanel.NetworkName") + ": ");
		ssidcaption.setFont(ssidcaption.getFont().deriveFont(ssidcaption.getFont().getStyle()&Font.PLAIN, ssidcaption.getFont().getSize() + 0.0f));
		detailgrid.fill = GridBagConstraints.NONE;
		detailgrid.gridx = 0;
		detailgrid.gridy = 0;
		detailgrid.insets = new Insets(10, 10, 10, 0);
		// Captions sit in column 0 anchored to the line end, so they right-align against the
		// values in column 1.
		detailgrid.anchor = GridBagConstraints.FIRST_LINE_END;
		detailpane.add(ssidcaption, detailgrid);

		ssidlabel = new JLabel();
		ssidlabel.setFont(detailFont);
		detailgrid.fill = GridBagConstraints.NONE;
		detailgrid.gridx = 1;
		detailgrid.gridy = 0;
		detailgrid.insets = new Insets(10, 0, 10, 10);
		detailgrid.anchor = GridBagConstraints.FIRST_LINE_START;
		detailpane.add(ssidlabel, detailgrid);
	}

	private void addsecurity() {

		JLabel securitycaption = new JLabel(props.getNls("wsu.summaryPanel.securiy") + ": ");
		securitycaption.setFont(securitycaption.getFont().deriveFont(securitycaption.getFont().getStyle()&Font.PLAIN, securitycaption.getFont().getSize() + 0.0f));
		detailgrid.fill = GridBagConstraints.NONE;
		detailgrid.gridx = 0;
		detailgrid.gridy = 1;
		detailgrid.insets = new Insets(10, 10, 10, 0);
		detailgrid.anchor = GridBagConstraints.FIRST_LINE_END;
		detailpane.add(securitycaption, detailgrid);

		securitylabel = new JLabel();
		securitylabel.setFont(detailFont);
		detailgrid.fill = GridBagConstraints.NONE;
		detailgrid.gridx = 1;
		detailgrid.gridy = 1;
		detailgrid.insets = new Insets(10, 0, 10, 10);
		detailgrid.anchor = GridBagConstraints.FIRST_LINE_START;
		detailpane.add(securitylabel, detailgrid);
	}

	private void addpassword() {

		passwordcaption = new JLabel("Password: ");
		passwordcaption.setFont(passwordcaption.getFont().deriveFont(passwordcaption.getFont().getStyle()&Font.PLAIN, passwordcaption.getFont().getSize() + 0.0f));

		detailgrid.fill = GridBagConstraints.NONE;
		detailgrid.gridx = 0;
		detailgrid.gridy = 2;
		detailgrid.insets = new Insets(10, 10, 10, 0);
		detailgrid.anchor = GridBagConstraints.FIRST_LINE_END;
		detailpane.add(passwordcaption, detailgrid);

		Font passwordFont;
		passwordFont = new Font("Dialog", Font.PLAIN, 12);

		passwordlabel = new JLabel();
		passwordlabel.setFont(passwordFont);
		passwordlabel.setVerticalAlignment(SwingConstants.TOP);

		detailgrid.fill = GridBagConstraints.NONE;
		detailgrid.gridx = 1;
		detailgrid.gridy = 2;
		detailgrid.insets = new Insets(10, 0, 10, 10); // top, left, bottom,
														// right
		detailgrid.anchor = GridBagConstraints.FIRST_LINE_START;
		detailpane.add(passwordlabel, detailgrid);

		// Add the showpassword checkbox on the SummaryPanel
		showpassword = new JCheckBox(props.getNls("wsu.summaryPanel.ShowPassword"));

		showpassword.setFont(showpassword.getFont().deriveFont(showpassword.getFont().getStyle()&Font.PLAIN, showpassword.getFont().getSize() + 0.0f));
		// Alt+S toggles the checkbox.
		showpassword.setMnemonic(KeyEvent.VK_S);
		// This panel listens to its own checkbox; see itemStateChanged.
		showpassword.addItemListener(this);
		detailgrid.fill = GridBagConstraints.NONE;
		detailgrid.gridx = 1;
		// Row 3, column 1 puts the checkbox directly under the password value, with no top inset
		// to keep it close.
		detailgrid.gridy = 3;
		detailgrid.insets = new Insets(0, 0, 10, 10); // top, left, bottom,
														// right
		detailgrid.anchor = GridBagConstraints.FIRST_LINE_START;
		detailpane.add(showpassword, detailgrid);

		// The password rows start hidden; only setpassword shows them.
		passwordcaption.setVisible(false);
		passwordlabel.setVisible(false);
		showpassword.setVisible(false);
	}

	/**
	 * No null check; the value is shown as given.
	 */
	public void setssid(String ssid) {
		this.ssid = ssid;
		ssidlabel.setText(this.ssid);
	}

	/**
	 * Null or empty input leaves both the stored security and the label unchanged. Otherwise the
	 * label text comes from an NLS key: "wpa/wpa2" in any case maps to
	 * wsu.otherNetworkPanel.wpawpa2, and any other value is lowercased and appended, e.g. "WEP"
	 * gives wsu.otherNetworkPanel.wep.
	 */
	public void setsecurity(String security) {
		if (security == null || security.equals("")) {
			return;
		}
		this.security = security;
		if (security.equalsIgnoreCase("wpa/wpa2")) {
			securitylabel.setText(props.getNls("wsu.otherNetworkPanel.wpawpa2"));
		} else {
			securitylabel.setText(props.getNls("wsu.otherNetworkPanel." + this.security.toLowerCase()));
		}
		securitylabel.setFont(securitylabel.getFont().deriveFont(securitylabel.getFont().getSize() + 0.0f));
	}

	/**
	 * password must be non-null because its length is read. The label shows one bullet per
	 * character, e.g. "abc" gives three bullets, whatever the checkbox state.
	 */
	public void setpassword(String password) {
		// The password rows are hidden only when security is "None", in any case.
		if (!security.equalsIgnoreCase("None")) {
			passwordlabel.setVisible(true);
			passwordcaption.setVisible(true);
			showpassword.setVisible(true);
		} else {
			passwordlabel.setVisible(false);
			passwordcaption.setVisible(false);
			showpassword.setVisible(false);
		}
		this.password = password;
		passwordlabel.setText(constasteriskpassword(password.length()));
	}

	public void deselectshowpassword() {
		showpassword.setSelected(false);
	}

	/**
	 * Selecting shows the plain password at 10 point, or 9 point once it is longer than 55
	 * characters, e.g. 56 characters gives 9 point. Deselecting only restores the bullets, so the
	 * smaller font stays in place.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.DESELECTED) {
			passwordlabel.setText(constasteriskpassword(password.length()));
		} else {
			Font f = new Font("Dialog", Font.PLAIN, 10);
			if (password.length() > 55) {
				f = new Font("Dialog", Font.PLAIN, 9);
			}
			passwordlabel.setFont(f);
			passwordlabel.setText(password);
		}
	}

	/**
	 * Returns len copies of the bullet character U+2022; 0 or a negative len gives an empty
	 * string.
	 */
	public String constasteriskpassword(int len) {
		String asterisk = "";
		for (int cnt = 0; cnt < len; cnt++) {
			asterisk += "\u2022";
		}

		return asterisk;
	}

	/**
	 * The match is case-sensitive: "WEP" and "WPA2" must match exactly, and any other value
	 * containing "WPA" (e.g. "WPA/WPA2") uses the combined WPA/WPA2 texts. Other values leave both
	 * texts unchanged.
	 */
	public void setPasswordLabel(String security) {
		if (security.equals("WEP")) {
			passwordcaption.setText(props.getNls("wsu.passwordPanel.key") + ": ");
			showpassword.setText(props.getNls("wsu.passwordPanel.showWEP"));
		} else if (security.equals("WPA2")) {
			passwordcaption.setText(props.getNls("wsu.passwordPanel.wpa2password") + ": ");
			showpassword.setText(props.getNls("wsu.passwordPanel.showWPA"));
		} else if (security.contains("WPA")) {
			passwordcaption.setText(props.getNls("wsu.passwordPanel.wpawpa2password") + ": ");
			showpassword.setText(props.getNls("wsu.passwordPanel.showWPA"));
		}
	}

	public void isAdvancedSetup(boolean status) {
		mAdvancedSetup = status;
	}

	public boolean getStandAloneStatus() {
		return mAdvancedSetup;
	}
}
