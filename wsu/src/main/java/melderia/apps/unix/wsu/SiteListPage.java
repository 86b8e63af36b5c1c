package melderia.apps.unix.wsu;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * Wizard page listing the wireless networks the printer sees (wsuconfig -survey on the session's
 * "usbendpoint"; one line per network: SSID|mode|channel|security), plus
 * an "other network" entry. The chosen network is stored as SSID, MODE, CHANNEL and SECURITY.
 */
public class SiteListPage extends WizardPageAdapter implements ListSelectionListener {
	public static String IDENTIFIER = "melderia.apps.unix.wsu.SiteListPage";
	// the USB page of all three wizards (UsbConnectPagePU)
	static final String USB_PAGE = "melderia.apps.unix.wsu.usbConnectPagePU";
	private String backIDENTIFIER = USB_PAGE;
	private String usbIDENTIFIER = USB_PAGE;
	private boolean isactive = false;
	private boolean surveyFailed = false;
	private IWizardService session;
	private WsuNls props;
	private JLabel header;
	private JList<String> list;
	private DefaultListModel<String> model;
	private List<String[]> networks = new ArrayList<String[]>();

	public SiteListPage() {
		super(IDENTIFIER);
	}

	@Override
	public void onWizardPageActivate() {
		session = getWizardService();
		if (!isactive) {
			isactive = true;
			props = new WsuNls();
			JPanel panel = new JPanel(new BorderLayout());
			header = new JLabel();
			header.setFont(header.getFont().deriveFont(header.getFont().getSize() + 3.0f));
			header.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			model = new DefaultListModel<String>();
			list = new JList<String>(model);
			list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			list.setFont(list.getFont().deriveFont(Font.PLAIN));
			list.addListSelectionListener(this);
			JScrollPane scroll = new JScrollPane(list);
			scroll.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(0, 10, 10, 10), scroll.getBorder()));
			panel.add(header, BorderLayout.PAGE_START);
			panel.add(scroll, BorderLayout.CENTER);
			add(panel);
		}
		survey();
		session.setNextButtonEnable(surveyFailed || !list.isSelectionEmpty());
	}

	/**
	 * Fills the list from the printer's survey and selects the network chosen before, if it is
	 * still seen.
	 */
	private void survey() {
		SystemAction sys = new SystemAction();
		Vector<String> ret = sys.execute(new WsuConfig().getString("wsu.bin") + "wsuconfig -survey "
				+ session.get("usbendpoint"), false);
		surveyFailed = sys.getExitValue() != 0;
		networks.clear();
		model.clear();
		header.setText(props.getNls(surveyFailed ? "wsu.siteListPanel.error" : "wsu.siteListPanel.header"));
		if (surveyFailed)
			return;
		for (String line : ret) {
			String[] n = line.split("\\|");
			if (n.length < 4 || n[0].isEmpty())
				continue;
			networks.add(n);
			model.addElement(n[0] + "   (" + props.getNls("wsu.otherNetworkPanel." + n[3].replace("/", "").toLowerCase()) + ")");
		}
		model.addElement(props.getNls("wsu.siteListPanel.other"));
		for (int i = 0; i < networks.size(); i++) {
			if (networks.get(i)[0].equals(session.get("SSID")))
				list.setSelectedIndex(i);
		}
	}

	public void valueChanged(ListSelectionEvent e) {
		session.setNextButtonEnable(!list.isSelectionEmpty());
	}

	/** The chosen network, or null for "other network" or no choice. */
	private String[] selected() {
		if (list == null || surveyFailed)
			return null;
		int i = list.getSelectedIndex();
		return (i >= 0 && i < networks.size()) ? networks.get(i) : null;
	}

	@Override
	public void onNext() {
		String[] n = selected();
		if (n != null) {
			session.set("SSID", n[0]);
			session.set("MODE", n[1]);
			session.set("CHANNEL", n[2]);
			session.set("SECURITY", n[3]);
			if (n[3].equals("None"))
				session.set("PASSWORD", "");
		}
		// PasswordPage and SummaryPage return here on Back
		session.set("NETWORKPAGE", IDENTIFIER);
	}

	/**
	 * Secured network: PasswordPage; open network: SummaryPage; RADIUS network: the advanced
	 * setup; "other network": OtherNetworkPage; a failed survey: the USB page.
	 */
	@Override
	public Object getNextWizardPage() {
		if (surveyFailed)
			return usbIDENTIFIER;
		String[] n = selected();
		if (n == null)
			return OtherNetworkPage.IDENTIFIER;
		if (n[3].equals("None"))
			return SummaryPage.IDENTIFIER;
		if (n[3].equals("RADIUS"))
			return WSUAdvanceSetupPage.IDENTIFIER;
		return PasswordPage.IDENTIFIER;
	}

	/**
	 * The page that recorded itself in SITELISTBACKPAGE, else the one given to setBack.
	 */
	@Override
	public Object getBackWizardPage() {
		if (session != null && session.get("SITELISTBACKPAGE") != null)
			return session.get("SITELISTBACKPAGE");
		return backIDENTIFIER;
	}

	@Override
	public Object getWizardPageIdentifier() {
		return IDENTIFIER;
	}

	@Override
	public boolean isBackButtonEnabled() {
		return true;
	}

	public void setBack(String back) {
		backIDENTIFIER = back;
	}

	public void setUSBPage(String usb) {
		usbIDENTIFIER = usb;
	}

	// nothing on this page depends on it
	public void setStandAloneStatus(boolean status) {
	}
}
