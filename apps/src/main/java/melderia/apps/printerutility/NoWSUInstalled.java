/*
 * Wizard page with a null-layout panel holding a bold header and a plain explanatory text, built
 * from the resource bundle on the first activation only. It names the connection type choice as
 * its Back page, gives no next page, enables Next, and starts with focus on Back. In simulation
 * mode every activation disables Back and Next.
 */
package melderia.apps.printerutility;

import java.awt.Font;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.swing.JLabel;
import javax.swing.JPanel;

import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * Shown for a wireless connection when the wireless setup is not installed. It is the last page:
 * Finish closes the wizard.
 */
public class NoWSUInstalled extends WizardPageAdapter {
    private boolean bActivated = false;
    public static String IDENTIFIER = "melderia.apps.ui.printerutility.NoWSUInstalled:" + UUID.randomUUID().toString();

    public NoWSUInstalled() {
        super(IDENTIFIER);
    }

    public void onWizardPageActivate() {
        if (!bActivated) {
            bActivated = true;
            ResourceBundle bundle = ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle");
            JPanel panel = new JPanel(null);
            JLabel header = new JLabel("<html>" + bundle.getString("Wireless_setup_not_installed") + "</html>");
            // The header is bold and three points above the label's default size, the same header
            // style as DeleteQueue and OffWiFiIndicator.
            header.setFont(header.getFont().deriveFont(header.getFont().getStyle() | Font.BOLD, header.getFont().getSize() + 3));
            header.setBounds(10, 10, 600, 40);
            panel.add(header);
            JLabel text = new JLabel("<html>" + bundle.getString("Use_a_USB_or_Ethernet_connection") + "</html>");
            text.setFont(text.getFont().deriveFont(text.getFont().getStyle() & ~Font.BOLD));
            // The text label is 80 pixels high so a message wrapped over several lines fits; the
            // <html> wrapper makes JLabel wrap it at the 600-pixel width.
            text.setBounds(10, 60, 600, 80);
            panel.add(text);
            add(panel);
        }
        if (GlobalState.getInstance().isSimulation()) {
            getWizardService().setBackButtonEnable(false);
            getWizardService().setNextButtonEnable(false);
        }
    }

    @Override
    public Object getWizardPageIdentifier() {
        return IDENTIFIER;
    }

    public Object getBackWizardPage() {
        return SelectConnectionType.IDENTIFIER;
    }

    public boolean isNextButtonEnabled() {
        return true;
    }

    public boolean isBackButtonEnabled() {
        return true;
    }

    public boolean isHelpButtonVisible() {
        return false;
    }

    public Object getHelp() {
        return "help topic";
    }

    public int getButtonFocus() {
        return BACK_BUTTON;
    }
}
