/*
 * Wizard page between MatchWifiIndicatorPU, reached with Back, and UsbConnectPagePU, reached with
 * Next. It shows a bold header and an explanatory text from the resource bundle. The panel is
 * built on the first activation only and reused on later ones. In simulation mode every activation
 * disables both navigation buttons.
 */
package melderia.apps.printerutility;

import java.awt.Font;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.swing.JLabel;
import javax.swing.JPanel;

import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * Tells the user that a printer whose network indicator is off is set up over the USB cable
 * first; Next goes to the USB connection page.
 */
public class OffWiFiIndicator extends WizardPageAdapter {
    private boolean bActivated = false;
    /**
     * Built with a random suffix, so the identifier differs in each run and pages can only name
     * this page through this field.
     */
    public static String IDENTIFIER = "melderia.apps.ui.printerutility.OffWiFiIndicator:" + UUID.randomUUID().toString();

    public OffWiFiIndicator() {
        super(IDENTIFIER);
    }

    public void onWizardPageActivate() {
        if (!bActivated) {
            bActivated = true;
            ResourceBundle bundle = ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle");
            JPanel panel = new JPanel(null);
            JLabel header = new JLabel("<html>" + bundle.getString("Network_LED_is_OFF") + "</html>");
            // The header is bold and three points larger than the label's default font.
            header.setFont(header.getFont().deriveFont(header.getFont().getStyle() | Font.BOLD, header.getFont().getSize() + 3));
            header.setBounds(10, 10, 600, 40);
            panel.add(header);
            JLabel text = new JLabel("<html>" + bundle.getString("The_printer_is_not_on_a_wireless_network") + "</html>");
            text.setFont(text.getFont().deriveFont(text.getFont().getStyle() & ~Font.BOLD));
            // The <html> wrapper makes the label wrap its text inside the 600 by 80 pixel bounds.
            text.setBounds(10, 60, 600, 80);
            panel.add(text);
            add(panel);
        }
        // This check sits outside the first-activation block, so it applies on every visit.
        if (GlobalState.getInstance().isSimulation()) {
            getWizardService().setBackButtonEnable(false);
            getWizardService().setNextButtonEnable(false);
        }
    }

    @Override
    public Object getWizardPageIdentifier() {
        return IDENTIFIER;
    }

    public Object getNextWizardPage() {
        return UsbConnectPagePU.IDENTIFIER;
    }

    public Object getBackWizardPage() {
        return MatchWifiIndicatorPU.IDENTIFIER;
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
