package melderia.apps.unix.wsu;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Indicator question for printers with a touch screen: one choice per state the screen's Wi-Fi
 * icon can show. Nothing is selected at first, so the color is UNDEFINED until the user chooses.
 */
public class MatchWifiIndicatorPanelTS extends JPanel implements ActionListener, MatchWifiIndicatorPanel {
    private MatchWifiIndicator m_parent;
    private WifiIndicatorColor[] colors;
    private JRadioButton[] buttons;
    private String prefix;

    public MatchWifiIndicatorPanelTS(MatchWifiIndicator parent) {
        this(parent, "wsu.matchWifiIndicatorTS.", new WifiIndicatorColor[] {
                WifiIndicatorColor.GREEN, WifiIndicatorColor.GREEN_ALERT,
                WifiIndicatorColor.ORANGE, WifiIndicatorColor.GREY });
    }

    /**
     * prefix is the bundle key prefix of the header and of one text per color (lower-case color
     * name), e.g. "wsu.matchWifiIndicatorTS.green_alert".
     */
    protected MatchWifiIndicatorPanelTS(MatchWifiIndicator parent, String prefix, WifiIndicatorColor[] colors) {
        m_parent = parent;
        this.prefix = prefix;
        this.colors = colors;
    }

    public void configureComponents() {
        WsuNls props = new WsuNls();
        setLayout(new GridLayout(colors.length + 1, 1));
        JLabel header = new JLabel(props.getNls(prefix + "header"));
        header.setFont(header.getFont().deriveFont(header.getFont().getSize() + 3.0f));
        add(header);
        ButtonGroup group = new ButtonGroup();
        buttons = new JRadioButton[colors.length];
        for (int i = 0; i < colors.length; i++) {
            buttons[i] = new JRadioButton(props.getNls(prefix + colors[i].name().toLowerCase()));
            buttons[i].setFont(buttons[i].getFont().deriveFont(Font.PLAIN));
            buttons[i].addActionListener(this);
            group.add(buttons[i]);
            add(buttons[i]);
        }
    }

    /**
     * Choosing any state enables Next.
     */
    public void actionPerformed(ActionEvent e) {
        m_parent.getWizardService().setNextButtonEnable(true);
    }

    public void selectIndicatorColor(WifiIndicatorColor color) {
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color)
                buttons[i].setSelected(true);
        }
    }

    @Override
    public WifiIndicatorColor getWifiSignalColor() {
        for (int i = 0; i < colors.length; i++) {
            if (buttons[i].isSelected())
                return colors[i];
        }
        return WifiIndicatorColor.UNDEFINED;
    }
}
