/*
 * Shows a heading and one checkbox, and writes its state to the wizard service under registerweb
 * as "yes" or "no" each time the user clicks it. Until the first click or a call to
 * clearAllSettings, this panel does not write the key.
 */
package melderia.apps.printerutility;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Offers the product registration on the web; the choice is stored as "registerweb".
 */
public class ProductRegistrationPanel2 extends JPanel {
    private ProductRegistration m_parent;
    private JCheckBox jCheckBox1 = new JCheckBox();

    public ProductRegistrationPanel2(ProductRegistration parent) {
        m_parent = parent;
        setPreferredSize(new Dimension(665, 425));
        setLayout(null);

        ResourceBundle bundle = ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle");
        JLabel jLabel1 = new JLabel("<html>" + bundle.getString("Product_Registration") + "</html>");
        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getStyle() | Font.BOLD, jLabel1.getFont().getSize() + 3));
        add(jLabel1);
        jLabel1.setBounds(10, 10, 600, 40);

        jCheckBox1.setText("<html>" + bundle.getString("Register_my_printer_on_the_web") + "</html>");
        jCheckBox1.addActionListener(e -> m_parent.getWizardService().set("registerweb", jCheckBox1.isSelected() ? "yes" : "no"));
        add(jCheckBox1);
        jCheckBox1.setBounds(10, 70, 600, 30);
    }

    public void clearAllSettings() {
        // setSelected does not fire the action listener, so clearAllSettings writes "no" itself to
        // keep the key in step with the box.
        jCheckBox1.setSelected(false);
        m_parent.getWizardService().set("registerweb", "no");
    }
}
