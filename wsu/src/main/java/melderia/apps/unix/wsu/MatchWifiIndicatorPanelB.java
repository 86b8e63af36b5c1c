/*
 * A wizard panel offers two radio choices and reports them as indicator colours: the first option
 * is GREY and the second is GREEN_ALERT. A hidden third radio button shares their group; when it
 * is the selected one, getWifiSignalColor returns UNDEFINED. The constructor builds the components
 * with raw key text. The owning page must then call configureComponents, which groups the buttons,
 * attaches this panel as their listener, and loads the localized text. The panel reads and changes
 * the parent's Next button state through the parent's wizard service.
 */
package melderia.apps.unix.wsu;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class MatchWifiIndicatorPanelB extends JPanel implements ActionListener,MatchWifiIndicatorPanel{
    private MatchWifiIndicator m_parent;
    /**
     * Resets the choice to the first option, which reports GREY; because the buttons are grouped,
     * this deselects the others.
     */
    public void clearSelection(){
       jRadioButton1.setSelected(true);
    }
    /**
     * A click on either visible option enables Next; it does not matter which one was clicked.
     */
    public  void actionPerformed(ActionEvent e) {
         m_parent.getWizardService().setNextButtonEnable(true);
    }
    /**
     * Only GREY and GREEN_ALERT have buttons; for any other colour the current selection is left
     * unchanged.
     */
    public void selectIndicatorColor(WifiIndicatorColor color){
      switch (color) {
            case GREY:
                jRadioButton1.setSelected(true);
                break;
            case GREEN_ALERT:
                jRadioButton2.setSelected(true);
                break;
            default:
                break;

        }
    }                
    public MatchWifiIndicatorPanelB(MatchWifiIndicator parent) {
        m_parent = parent;
        initComponents();
    }
    @Override
    public WifiIndicatorColor getWifiSignalColor() {
        // Checks the first button first. If both were selected, which can happen before
        // configureComponents groups them, the result is GREY.
        WifiIndicatorColor sel = WifiIndicatorColor.UNDEFINED;

        if (jRadioButton1.isSelected()) {
            sel = WifiIndicatorColor.GREY;
        } else if (jRadioButton2.isSelected()) {
            sel = WifiIndicatorColor.GREEN_ALERT;
        } 
        return sel;
    }


    public void configureComponents()
    {
        // The grouping is done here rather than in initComponents, so the buttons are exclusive
        // only after this call.
        buttonGroup1.add(jRadioButton1);
        buttonGroup1.add(jRadioButton2);
        buttonGroup1.add(jRadioButton4); //Hidden dummy radiobutton in the same group
        jRadioButton4.setVisible(false);
        jRadioButton1.addActionListener(this);
        jRadioButton2.addActionListener(this);
        myinitcomponents();
    }
    /**
     * Each text is wrapped in html tags so the label breaks long localized text across lines
     * inside its fixed bounds instead of cutting it off.
     */
    public void myinitcomponents() {
        ResourceBundle bundle = ResourceBundle.getBundle
          ("melderia/apps/ui/printerutility/resources/bundle");
          jLabel1.setText("<html>"+
                  bundle.getString("Select_wireless_setup_option") + "</html>");
          jLabel2.setText("<html>"+
                  bundle.getString("my_device_is_already_on_my_wireless_network") + "</html>");
          jLabel3.setText("<html>"+
                  bundle.getString("add_my_device_to_my_network") + "</html>");
          jRadioButton1.setText("<html>"+
                  bundle.getString("Setup_printer_and_pc") + "</html>");
          jRadioButton2.setText("<html>"+
                  bundle.getString("Setup_only_pc") + "</html>");
    }

    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        jPanel1 = new JPanel();
        jRadioButton4 = new JRadioButton();
        jRadioButton2 = new JRadioButton();
        jRadioButton1 = new JRadioButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();

        // Null layout. The title is at y 10. The first option is at y 100 with its description at
        // y 130, and the second option is at y 170 with its description at y 200. The hidden
        // button is at y 290.
        jPanel1.setPreferredSize(new Dimension(665, 425));
        jPanel1.setLayout(null);

        jRadioButton4.setText("dummy");
        jPanel1.add(jRadioButton4);
        jRadioButton4.setBounds(140, 290, 140, 23);

        jRadioButton2.setFont(jRadioButton2.getFont().deriveFont(jRadioButton2.getFont().getStyle() | Font.BOLD, jRadioButton2.getFont().getSize()+1));
        jRadioButton2.setText("Setup_only_pc");
        jPanel1.add(jRadioButton2);
        jRadioButton2.setBounds(90, 170, 420, 30);
        jRadioButton2.getAccessibleContext().setAccessibleName("");

        jRadioButton1.setFont(jRadioButton1.getFont().deriveFont(jRadioButton1.getFont().getStyle() | Font.BOLD, jRadioButton1.getFont().getSize()+1));
        jRadioButton1.setSelected(true);
        jRadioButton1.setText("Setup_printer_and_pc");
        jPanel1.add(jRadioButton1);
        jRadioButton1.setBounds(90, 100, 420, 30);
        jRadioButton1.getAccessibleContext().setAccessibleName("");

        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getStyle() | Font.BOLD, jLabel1.getFont().getSize()+3));
        jLabel1.setText("Select_wireless_setup_option");
        jPanel1.add(jLabel1);
        jLabel1.setBounds(10, 10, 550, 40);

        jLabel2.setFont(jLabel2.getFont().deriveFont(jLabel2.getFont().getStyle() &
                ~Font.ITALIC & ~Font.BOLD));
        jLabel2.setText("my_device_is_already_on_my_wireless_network");
        jPanel1.add(jLabel2);
        jLabel2.setBounds(100, 200, 420, 30);

        jLabel3.setFont(jLabel3.getFont().deriveFont(jLabel3.getFont().getStyle() &
                ~Font.ITALIC & ~Font.BOLD));
        jLabel3.setText("add_my_device_to_my_network");
        jPanel1.add(jLabel3);
        jLabel3.setBounds(100, 130, 420, 30);

        // The inner panel's minimum, preferred and maximum sizes are all fixed at 641 by 326,
        // which overrides its 665 by 425 preferred size. The flexible gaps on both sides center
        // it.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 641, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 641, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 326, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 326, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );
    }

    private ButtonGroup buttonGroup1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JRadioButton jRadioButton1;
    private JRadioButton jRadioButton2;
    private JRadioButton jRadioButton4;
}
