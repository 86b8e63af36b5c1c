/*
 * Shows the step that tells the user to plug in the network cable: a bold heading, instructions, a
 * picture of the connection and a note about the wait, all at fixed positions on a null layout.
 * The constructor builds the components with plain bundle texts. myinitcomponents then replaces
 * three of the texts with <html>-wrapped versions so they wrap within their bounds.
 */
package melderia.apps.printerutility;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ConnectEthernetCablePanel extends JPanel 
{
    private ConnectEthernetCable m_parent;
    
    /** Creates new form ConnectEthernetCablePanel */
    public ConnectEthernetCablePanel(ConnectEthernetCable parent) 
    {
        // m_parent is stored but this class itself never reads it.
        m_parent = parent;
        initComponents();
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        jLabel4 = new JLabel();
        jLabel3 = new JLabel();
        jLabel2 = new JLabel();
        jLabel1 = new JLabel();

        setPreferredSize(new Dimension(665, 425));
        setLayout(null);

        // Clearing the bold bit leaves the note in the default face, unlike the bold heading.
        jLabel4.setFont(jLabel4.getFont().deriveFont(jLabel4.getFont().getStyle() & ~Font.BOLD));
        ResourceBundle bundle = ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle");
        jLabel4.setText(bundle.getString("It_may_take_minute_to_establish_connection")); // NOI18N
        add(jLabel4);
        jLabel4.setBounds(20, 270, 600, 120);

        // The leading slash makes getResource look from the classpath root, not from this class's
        // package.
        jLabel3.setIcon(new ImageIcon(getClass().getResource("/melderia/apps/ui/printerutility/resources/Ethernet_Connection.png"))); // NOI18N
        add(jLabel3);
        jLabel3.setBounds(120, 130, 430, 200);

        jLabel2.setFont(jLabel2.getFont().deriveFont(jLabel2.getFont().getStyle() & ~Font.BOLD));
        // A plain-text JLabel does not break on "\n", so until myinitcomponents runs both strings
        // show on one line.
        jLabel2.setText(bundle.getString("Connect_the_LAN_cable_from_the_printer_to_any_available_network_port")  + "\n" + 
                bundle.getString("For_Ethernet_port_location_refer_quick_reference_guide")); // NOI18N
        add(jLabel2);
        jLabel2.setBounds(20, 70, 600, 40);

        // OR-ing Font.BOLD adds bold to the current style, and the size grows by 3 points to mark
        // this as the step title.
        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getStyle() | Font.BOLD, jLabel1.getFont().getSize()+3));
        jLabel1.setText(bundle.getString("Connect_the_Ethernet_cable_now")); // NOI18N
        add(jLabel1);
        jLabel1.setBounds(20, 20, 590, 50);
    }

    /**
     * Rewraps the heading, the instructions and the note in <html> so they wrap in their fixed
     * bounds; the picture is left as it is. The instruction label gets only the first bundle
     * string here, so after this call the port-location hint set in initComponents is no longer
     * shown.
     */
    public void myinitcomponents()
    {
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle");
        
        jLabel1.setText("<html>" + bundle.getString("Connect_the_Ethernet_cable_now") + "</html>");
            
        jLabel2.setText("<html>" + bundle.getString("Connect_the_LAN_cable_from_the_printer_to_any_available_network_port") + "</html>");
        
        this.jLabel4.setText("<html>" + bundle.getString("It_may_take_minute_to_establish_connection") + "</html>");
    }
    
    // Variables declaration - do not modify
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    // End of variables declaration
    
}
