/*
 * Builds its list panel on the first activation only, but reruns getPrinters.sh on every
 * activation. Each run rebuilds both the visible list and the parallel printers list from the
 * script's output, then disables Next. valueChanged enables Next once a row is selected. onNext
 * maps that row's index back into printers to store the endpoint and product settings in the
 * session and pick the next page. Both lists are filled in the same loop step, so list row i
 * always names printers entry i.
 */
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

import melderia.apps.tools.config.ProductConfig;
import melderia.apps.tools.config.ReleaseConfig;
import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * Wizard page reached when several USB printers are attached: the user picks the one to set up.
 * Next then does for it what the USB page does for a single printer: stores its endpoint and
 * product settings and leads to the site list, or to WirelessNotSupportedPage when the product has
 * Wi-Fi but the printer reports no wireless module.
 */
public class PrinterSelectionPage extends WizardPageAdapter implements ListSelectionListener {
	public static String IDENTIFIER = "melderia.apps.unix.wsu.PrinterSelectionPage";
	private String backIDENTIFIER = SiteListPage.USB_PAGE;
	private String nextIDENTIFIER = SiteListPage.IDENTIFIER;
	private boolean isactive = false;
	private IWizardService session;
	private JList<String> list;
	private DefaultListModel<String> model;
	/**
	 * Entry i is the split line behind list row i: [0] the model name, [1] the endpoint.
	 */
	private List<String[]> printers = new ArrayList<String[]>();

	public PrinterSelectionPage() {
		super(IDENTIFIER);
	}

	@Override
	public void onWizardPageActivate() {
		session = getWizardService();
		if (!isactive) {
			isactive = true;
			JPanel panel = new JPanel(new BorderLayout());
			JLabel header = new JLabel(new WsuNls().getNls("wsu.printerSelection.header"));
			header.setFont(header.getFont().deriveFont(header.getFont().getSize() + 3.0f));
			header.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			model = new DefaultListModel<String>();
			list = new JList<String>(model);
			list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			list.setFont(list.getFont().deriveFont(Font.PLAIN));
			list.addListSelectionListener(this);
			panel.add(header, BorderLayout.PAGE_START);
			panel.add(new JScrollPane(list), BorderLayout.CENTER);
			add(panel);
		}
		// one "model&&:&&endpoint" line per attached printer
		Vector<String> ret = new SystemAction().execute(new WsuConfig().getString("wsu.scripts")
				+ "getPrinters.sh -q " + ReleaseConfig.getManufacturer(), false);
		printers.clear();
		model.clear();
		for (String line : ret) {
			// For example "X&&:&&ep" splits to two parts and is shown as "X   (ep)". "X&&:&&"
			// gives one part because split drops trailing empty strings, so it is skipped.
			String[] p = line.split("&&:&&");
			if (p.length < 2 || p[0].isEmpty() || p[1].isEmpty())
				continue;
			printers.add(p);
			model.addElement(p[0] + "   (" + p[1] + ")");
		}
		// The list is refilled with no selection, so Next waits for a new choice.
		session.setNextButtonEnable(false);
	}

	public void valueChanged(ListSelectionEvent e) {
		session.setNextButtonEnable(!list.isSelectionEmpty());
	}

	@Override
	public void onNext() {
		// Next is enabled only while a row is selected, so the index is at least 0 here.
		String[] p = printers.get(list.getSelectedIndex());
		session.set("usbendpoint", p[1]);
		session.set("SITELISTBACKPAGE", IDENTIFIER);
		// Reset each time so a WirelessNotSupportedPage choice for an earlier printer does not
		// carry over.
		nextIDENTIFIER = SiteListPage.IDENTIFIER;
		ProductConfig prodConfig = ReleaseConfig.getProductConfig(p[0]);
		// Without a product configuration for the model, no product settings are stored and Next
		// goes to the site list.
		if (prodConfig != null) {
			session.set("WifiAdvancedSetup", prodConfig.getWifiAdvanced());
			if (prodConfig.getPanelType() != null)
				session.set("panelType", prodConfig.getPanelType());
			if (prodConfig.getWifiSupport() == 1 && !new WirelessSupport(session).isWirelessSupported())
				nextIDENTIFIER = WirelessNotSupportedPage.IDENTIFIER;
		}
	}

	@Override
	public Object getNextWizardPage() {
		return nextIDENTIFIER;
	}

	@Override
	public Object getBackWizardPage() {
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
}
