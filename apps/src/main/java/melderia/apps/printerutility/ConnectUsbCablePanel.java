/*
 * Shows the step that tells the user to plug in the USB cable: a bold title, two lines of
 * instructions and a picture of the connection, each placed at fixed bounds on a null layout. The
 * constructor sets plain bundle texts. myinitcomponents later replaces the two text labels with
 * <html> versions so that they wrap.
 */
package melderia.apps.printerutility;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ConnectUsbCablePanel extends JPanel 
{
    private ConnectUsbCable m_parent;
    
    /** Creates new form ConnectUsbCablePanel */
    public ConnectUsbCablePanel(ConnectUsbCable parent) 
    {
        m_parent = parent;
        initComponents();
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        jLabel3 = new JLabel();
        jLabel2 = new JLabel();
        jLabel1 = new JLabel();

        setPreferredSize(new Dimension(665, 425));
        setLayout(null);

        // The image is read from the classpath root because of the leading slash; the label
        // carries only an icon and no text.
        jLabel3.setIcon(new ImageIcon(getClass().getResource("/melderia/apps/ui/printerutility/resources/USB_Connection.png"))); // NOI18N
        add(jLabel3);
        jLabel3.setBounds(110, 150, 430, 180);

        jLabel2.setFont(jLabel2.getFont().deriveFont(jLabel2.getFont().getStyle() & ~Font.BOLD));
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle"); // NOI18N
        // Plain JLabel text ignores "\n", so both sentences stay on one line until
        // myinitcomponents swaps in the <br> version.
        jLabel2.setText(bundle.getString("Connect_the_USB_cable_from_the_printer_to_any_available_USB_port_on_the_computer") + "\n" + 
                bundle.getString("For_USB_port_location_refer_quick_reference_guide")); // NOI18N
        add(jLabel2);
        jLabel2.setBounds(10, 60, 600, 80);

        // Bold is added to the current style and the size grows 3 points for the title.
        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getStyle() | Font.BOLD, jLabel1.getFont().getSize()+3));
        jLabel1.setText(bundle.getString("Connect_the_USB_cable_now")); // NOI18N
        add(jLabel1);
        jLabel1.setBounds(10, 10, 700, 50);
    }

    public void myinitcomponents()
    {
        
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle");
        
        
        // In HTML mode <br> forces the break between the connect instruction and the port-location
        // hint, which the plain "\n" could not do. The same bundle name is looked up again for
        // each string.
        String usbSetup= java.util.ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle").getString("Connect_the_USB_cable_from_the_printer_to_any_available_USB_port_on_the_computer")   +
            "<br>"  +    java.util.ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle").getString("For_USB_port_location_refer_quick_reference_guide");
        
        
        jLabel2.setText("<html>" + usbSetup + "</html>");
        
        jLabel1.setText("<html>" + bundle.getString("Connect_the_USB_cable_now") + "</html>");
    }
    
    // Variables declaration - do not modify
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    // End of variables declaration
    
}
