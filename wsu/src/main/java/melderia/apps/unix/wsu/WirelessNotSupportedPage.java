/*
 * Builds a header and a details text on the first activation and shows the same content on later
 * ones. Back goes to the USB page unless changed; Next is reported enabled and returns whatever
 * setNext stored, null if it was never called.
 */
package melderia.apps.unix.wsu;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * Shown when the product has Wi-Fi but the attached printer reports no wireless module. Next
 * leads to the page given to setNext; without one the wizard ends here.
 */
public class WirelessNotSupportedPage extends WizardPageAdapter {
	public static String IDENTIFIER = "melderia.apps.unix.wsu.WirelessNotSupportedPage";
	/**
	 * Defaults to the USB page constant shared with SiteListPage.
	 */
	private String backIDENTIFIER = SiteListPage.USB_PAGE;
	private String nextIDENTIFIER = null;
	private boolean isactive = false;

	public WirelessNotSupportedPage() {
		super(IDENTIFIER);
	}

	@Override
	public void onWizardPageActivate() {
		// Built once; the bundle texts are read only here, not on later activations.
		if (!isactive) {
			isactive = true;
			WsuNls props = new WsuNls();
			JPanel panel = new JPanel(new BorderLayout());
			panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			JLabel header = new JLabel(props.getNls("wsu.wirelessNotSupported.header"));
			header.setFont(header.getFont().deriveFont(header.getFont().getSize() + 3.0f));
			// The html wrapper makes the label render the bundle text as HTML, so markup in that
			// text takes effect.
			JLabel details = new JLabel("<html>" + props.getNls("wsu.wirelessNotSupported.details") + "</html>");
			details.setFont(details.getFont().deriveFont(Font.PLAIN));
			panel.add(header, BorderLayout.PAGE_START);
			panel.add(details, BorderLayout.CENTER);
			add(panel);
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
	public boolean isNextButtonEnabled() {
		return true;
	}

	@Override
	public boolean isBackButtonEnabled() {
		return true;
	}

	public void setNext(String next) {
		nextIDENTIFIER = next;
	}
}
