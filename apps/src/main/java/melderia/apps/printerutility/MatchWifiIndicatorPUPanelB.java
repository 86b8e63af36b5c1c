/*
 * A radio-button form that implements the wireless-indicator panel contract. Its two visible
 * choices are "Yes" (jRadioButton2, read as GREEN_ALERT) and "No" (jRadioButton1, read as GREY). A
 * hidden placeholder sits in the same group. The constructor only builds and positions the
 * components; configureComponents must be called next to group the buttons, attach the listeners
 * and load the localized texts. Any later click on a visible choice enables Next through the
 * parent page's wizard service.
 */
package melderia.apps.printerutility;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;

public class MatchWifiIndicatorPUPanelB extends javax.swing.JPanel implements ActionListener, MatchWifiIndicatorPUPanel
{
    /**
     * actionPerformed needs this back-reference to reach the wizard service.
     */
    private MatchWifiIndicatorPU m_parent;

    /**
     * Selects "No" instead of deselecting everything, so getWifiSignalColor then returns GREY, not
     * UNDEFINED.
     */
    public void clearSelection() {
        this.jRadioButton1.setSelected(true);
    }

    
    public void actionPerformed( final ActionEvent e )
    {
        // Runs for clicks on either visible choice, which are the only buttons given this
        // listener; it enables Next whatever the choice.
        m_parent.getWizardService().setNextButtonEnable(true);
    }
    
    
    /**
     * Selects the radio button matching the given indicator color.
     * @param sel the color to select; other colors are ignored.
     */
    public void  selectIndicatorColor( final WifiIndicatorColor sel )
    {
        // Only GREY and GREEN_ALERT have a button, so GREEN, ORANGE, OFF and UNDEFINED keep the
        // current selection. A null argument throws NullPointerException at the enum switch.
        switch ( sel ) 
        {
            case GREY:
                this.jRadioButton1.setSelected(true);
                break;
                
            case GREEN_ALERT:
                this.jRadioButton2.setSelected(true);
                break;
                
            default: //Do nothing
        }
    }
    
    /** Creates new form MatchWifiIndicatorPUPanelB */
    public MatchWifiIndicatorPUPanelB( final MatchWifiIndicatorPU parent ) 
    {
        m_parent = parent;
        initComponents();
    }
    
    public MatchWifiIndicatorPUPanel.WifiIndicatorColor getWifiSignalColor ( )
    {
        // UNDEFINED is returned only when neither visible button is selected, for example if the
        // hidden placeholder holds the group's selection.
        MatchWifiIndicatorPUPanel.WifiIndicatorColor sel = MatchWifiIndicatorPUPanel.WifiIndicatorColor.UNDEFINED;
        if  ( this.jRadioButton1.isSelected() )
            sel = MatchWifiIndicatorPUPanel.WifiIndicatorColor.GREY;
        else if ( jRadioButton2.isSelected() )
            sel = MatchWifiIndicatorPUPanel.WifiIndicatorColor.GREEN_ALERT;

        return sel;
    }
    
    /**
     * Groups the radio buttons, hides the placeholder button and sets the texts.
     */
    public void configureComponents()
    {
        // In one ButtonGroup, selecting a button deselects the others, so at most one choice holds
        // at a time.
        buttonGroup1.add(jRadioButton1);
        buttonGroup1.add(jRadioButton2);
        buttonGroup1.add(jRadioButton4);
        // The placeholder stays in the group but is never shown.
        jRadioButton4.setVisible(false);
    
        // Listeners go only on the two visible choices, so selecting through code
        // (selectIndicatorColor or clearSelection) never runs actionPerformed.
        jRadioButton1.addActionListener(this);
        jRadioButton2.addActionListener(this);
        
        // Loads the texts last, replacing the literal key-like texts set in initComponents.
        myinitcomponents();
    }
    
    public void myinitcomponents()
    {
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle");
        
        // Each text is wrapped in <html> so it wraps in its fixed bounds. A key missing from the
        // bundle makes getString throw MissingResourceException.
        this.jLabel1.setText("<html>" + bundle.getString("Select_wireless_setup_option") + "</html>");
        this.jLabel2.setText("<html>" +  bundle.getString("Network_LED_is_ON_and_Steady.") +  "</html>");
        jLabel3.setText("<html>" + bundle.getString("Network_LED_is_OFF_or_Blinking.") + "</html>");
        jLabel4.setText("<html>" + bundle.getString("Is_your_printer_already_connected_to_the_wireless_network?") + "</html>");        
        jLabel7.setText("<html>" + bundle.getString("Steady")+ "</html>" );
        jLabel8.setText("<html>" + bundle.getString("Blinking") + "</html>" );
    
        // "No" is jRadioButton1, read as GREY; "Yes" is jRadioButton2, read as GREEN_ALERT.
        this.jRadioButton1.setText("<html>" + bundle.getString("No") + "</html>");
        this.jRadioButton2.setText("<html>" + bundle.getString("Yes") + "</html>");
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        jPanel1 = new JPanel();
        jRadioButton4 = new JRadioButton();
        jRadioButton2 = new JRadioButton();
        jRadioButton1 = new JRadioButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jSeparator1 = new JSeparator();

        // The inner panel uses a null layout, so each child below relies on its setBounds.
        jPanel1.setPreferredSize(new Dimension(665, 425));
        jPanel1.setLayout(null);

        jRadioButton4.setText("dummy");
        jPanel1.add(jRadioButton4);
        jRadioButton4.setBounds(140, 290, 140, 23);

        jRadioButton2.setFont(jRadioButton2.getFont().deriveFont(jRadioButton2.getFont().getStyle() | Font.BOLD, jRadioButton2.getFont().getSize()+1));
        // "Yes" starts selected, so a fresh panel reports GREEN_ALERT until the user or the page
        // changes it.
        jRadioButton2.setSelected(true);
        jRadioButton2.setText("Yes");
        jPanel1.add(jRadioButton2);
        jRadioButton2.setBounds(90, 110, 150, 30);

        // Sets the accessible name to an empty string.
        jRadioButton2.getAccessibleContext().setAccessibleName("");

        jRadioButton1.setFont(jRadioButton1.getFont().deriveFont(jRadioButton1.getFont().getStyle() | Font.BOLD, jRadioButton1.getFont().getSize()+1));
        jRadioButton1.setText("No");
        jPanel1.add(jRadioButton1);
        jRadioButton1.setBounds(90, 250, 150, 30);

        jRadioButton1.getAccessibleContext().setAccessibleName("");

        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getStyle() | Font.BOLD, jLabel1.getFont().getSize()+3));
        jLabel1.setText("Select_wireless_setup_option");
        jPanel1.add(jLabel1);
        jLabel1.setBounds(10, 10, 550, 40);

        // Masks out both italic and bold and keeps any other style bits.
        jLabel2.setFont(jLabel2.getFont().deriveFont(jLabel2.getFont().getStyle() & ~Font.ITALIC & ~Font.BOLD));
        jLabel2.setText("Network_LED_is_ON_and_Steady.");
        jPanel1.add(jLabel2);
        jLabel2.setBounds(100, 130, 300, 30);

        jLabel3.setFont(jLabel3.getFont().deriveFont(jLabel3.getFont().getStyle() & ~Font.ITALIC & ~Font.BOLD));
        jLabel3.setText("Network_LED_is_OFF_or_Blinking.");
        jPanel1.add(jLabel3);
        jLabel3.setBounds(100, 270, 300, 30);

        jLabel4.setFont(jLabel4.getFont().deriveFont(jLabel4.getFont().getStyle() & ~Font.ITALIC & ~Font.BOLD));
        jLabel4.setText("Is_your_printer_already_connected_to_the_wireless_network?");
        jPanel1.add(jLabel4);
        jLabel4.setBounds(20, 50, 400, 40);

        // The two LED pictures, the separator and the ribbon go on this panel itself, not on
        // jPanel1.
        jLabel5.setIcon(new ImageIcon(getClass().getResource("/melderia/apps/ui/printerutility/resources/Network_LED_is_ON.png"))); // NOI18N
        this.add(jLabel5);
        jLabel5.setBounds(365, 120, 200, 100);

        jLabel6.setIcon(new ImageIcon(getClass().getResource("/melderia/apps/ui/printerutility/resources/Network_LED_is_OFF.png"))); // NOI18N
        this.add(jLabel6);
        jLabel6.setBounds(365, 250, 200, 100);
        this.add(jSeparator1);
        jSeparator1.setBounds(90, 250, 490, 10);

        jLabel7.setFont(jLabel7.getFont().deriveFont(jLabel1.getFont().getStyle() | Font.BOLD, jLabel7.getFont().getSize()));
        jLabel7.setText("Steady");
        jPanel1.add(jLabel7);
        jLabel7.setBounds(523, 162, 100, 40);

        jLabel8.setFont(jLabel8.getFont().deriveFont(jLabel8.getFont().getStyle() | Font.BOLD, jLabel8.getFont().getSize()));
        jLabel8.setText("Blinking");
        jPanel1.add(jLabel8);
        jLabel8.setBounds(523, 292, 100, 40);

        // The ribbon spans the full 665-pixel width at the top edge.
        jLabel9.setIcon(new ImageIcon(getClass().getResource("/melderia/apps/ui/framework/images/ribbon_generic.png"))); // NOI18N
        this.add(jLabel9);
        jLabel9.setBounds(0, 0, 665, 50);

        // The GroupLayout holds jPanel1 at 641x326, with flexible gaps on each side that center it
        // when the outer panel is larger. The 641 and 326 gaps set the outer panel's preferred
        // extent.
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
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ButtonGroup buttonGroup1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JSeparator jSeparator1;
    private JPanel jPanel1;
    private JRadioButton jRadioButton1;
    private JRadioButton jRadioButton2;
    private JRadioButton jRadioButton4;
    // End of variables declaration//GEN-END:variables
}
