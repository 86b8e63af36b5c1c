/*
 * Lays out two HTML labels at fixed bounds in a null layout, both read from the printer utility
 * resource bundle. The heading is made bold and 3 points larger than the default font, and the
 * body text below it is plain.
 */
package melderia.apps.printerutility;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Welcome text of the Printer Utility, at fixed positions on a 665x425 area.
 */
public class WelcomePanel extends JPanel {
    public WelcomePanel() {
        initComponents();
    }

    private void initComponents() {
        JLabel jLabel1 = new JLabel();
        JLabel jLabel2 = new JLabel();

        setPreferredSize(new Dimension(665, 425));
        setLayout(null);

        ResourceBundle bundle = ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle");
        // With a default 12 pt label font, the heading becomes bold 15 pt; the HTML wrapping lets
        // long translations wrap inside the 600-pixel width.
        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getStyle() | Font.BOLD, jLabel1.getFont().getSize() + 3));
        jLabel1.setText("<html>" + bundle.getString("Welcome_to_the_Printer_Utility") + "</html>");
        add(jLabel1);
        jLabel1.setBounds(10, 10, 600, 50);

        jLabel2.setFont(jLabel2.getFont().deriveFont(jLabel2.getFont().getStyle() & ~Font.BOLD));
        jLabel2.setText("<html>" + bundle.getString("This_utility_adds_your_printer") + "</html>");
        add(jLabel2);
        jLabel2.setBounds(10, 70, 600, 80);
    }
}
