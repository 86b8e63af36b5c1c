/*
 * Draws the connection-type choice as three mutually exclusive radio buttons with explanatory
 * labels and images, using absolute positions. The owning wizard page reads the selection through
 * getConnectionType. Each button's action listener immediately enables Next and writes the
 * matching "contype" value into the owner's wizard session, so the session tracks the choice
 * before the user presses Next. Texts come from a resource bundle and are set twice: plain in
 * initComponents, then HTML-wrapped in myinitcomponents.
 */
package melderia.apps.printerutility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import melderia.apps.tools.os.ProcessRunner;

/**
 * Acts as its own ActionListener for the three radio buttons; the event source identifies which
 * button fired.
 */
public class SelectConnectionTypePanel extends javax.swing.JPanel implements ActionListener
{
    /**
     * Gives access to the wizard session through the owning page.
     */
    private SelectConnectionType m_parent;
    
    /**
     * UNDEFINED is the fallback when none of the three buttons is selected.
     */
    public static enum ConnectionType
    {
        USB, ETHERNET, WIFI, UNDEFINED
    };
    private ProcessRunner pr = new ProcessRunner();

    public char[] m_password;

    public void startBusyIcon() {
    }

    public void stopBusyIcon() {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The button-to-type mapping here must stay in step with getConnectionType: jRadioButton1
        // is WIFI, jRadioButton2 is USB, jRadioButton3 is ETHERNET. Any other event source is
        // ignored.
        if (e.getSource().equals(jRadioButton1))
        {
            this.m_parent.getWizardService().setNextButtonEnable(true);
            this.m_parent.getWizardService().set("contype", "WIFI");
        }
        else if (e.getSource().equals(jRadioButton2))
        {
            this.m_parent.getWizardService().setNextButtonEnable(true);
            this.m_parent.getWizardService().set("contype", "USB");
        }
        else if (e.getSource().equals(jRadioButton3))
        {
            this.m_parent.getWizardService().setNextButtonEnable(true);
            this.m_parent.getWizardService().set("contype", "ETHERNET");
        }
    }

    /**
     * Builds the components first, because configureComponents groups and wires buttons that
     * initComponents creates.
     */
    public SelectConnectionTypePanel(SelectConnectionType parent)
    {
        this.m_parent = parent;
        initComponents();
        configureComponents();
    }
    
    public ConnectionType getConnectionType() {
        // Buttons are tested in a fixed order. The ButtonGroup lets at most one be selected, so
        // the first match is the only one.
        ConnectionType sel = ConnectionType.UNDEFINED;
        if (jRadioButton1.isSelected()) {
            sel = ConnectionType.WIFI;
        }
        else if (jRadioButton2.isSelected()) {
            sel = ConnectionType.USB;
        }
        else if (jRadioButton3.isSelected()) {
            sel = ConnectionType.ETHERNET;
        }
        return sel;

    }

    public void configureComponents()
    {
        // Grouping makes selecting one button deselect the others.
        buttonGroup1.add(jRadioButton1);
        buttonGroup1.add(jRadioButton2);
        buttonGroup1.add(jRadioButton3);

        // Each call adds a listener, so calling configureComponents again registers this panel
        // once more per button.
        jRadioButton1.addActionListener(this);
        jRadioButton2.addActionListener(this);
        jRadioButton3.addActionListener(this);
        
        // Runs last so its HTML texts replace the plain texts set in initComponents.
        myinitcomponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Creates every component before any layout call, since layout code below refers to
        // several of them.
        buttonGroup1 = new javax.swing.ButtonGroup();
        jLabel8 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jRadioButton3 = new javax.swing.JRadioButton();
        jRadioButton2 = new javax.swing.JRadioButton();
        jRadioButton1 = new javax.swing.JRadioButton();
        jLabel2 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();
        jSeparator2 = new javax.swing.JSeparator();
        jLabel12 = new javax.swing.JLabel();

        setPreferredSize(new java.awt.Dimension(665, 425));
        // A null layout means each component is placed only by its setBounds rectangle inside the
        // 665 by 425 preferred size.
        setLayout(null);
        // jLabel6 to jLabel8 get zero width and height, so they occupy no visible area.
        add(jLabel8);
        jLabel8.setBounds(20, 230, 0, 0);
        add(jLabel7);
        jLabel7.setBounds(20, 170, 0, 0);
        add(jLabel6);
        jLabel6.setBounds(20, 100, 0, 0);

        // Clearing the BOLD bit keeps the other style bits. For example, BOLD|ITALIC (3) & ~BOLD
        // (1) gives ITALIC (2).
        jLabel5.setFont(jLabel5.getFont().deriveFont(jLabel5.getFont().getStyle() & ~java.awt.Font.BOLD));
        // The bundle is looked up by base name; getString throws MissingResourceException if a key
        // is absent.
        ResourceBundle bundle = ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle");
        jLabel5.setText(bundle.getString("Connect_my_device_to_my_network_with_an_ethernet_cable"));
        jLabel5.setIconTextGap(25);
        add(jLabel5);
        jLabel5.setBounds(100, 190, 210, 30);

        jLabel4.setFont(jLabel4.getFont().deriveFont(jLabel4.getFont().getStyle() & ~java.awt.Font.BOLD));
        jLabel4.setText(bundle.getString("Connect_my_device_to_use_a_USB_cable"));
        jLabel4.setIconTextGap(25);
        add(jLabel4);
        jLabel4.setBounds(100, 280, 210, 30);

        jLabel3.setFont(jLabel3.getFont().deriveFont(jLabel3.getFont().getStyle() & ~java.awt.Font.BOLD));
        jLabel3.setText(bundle.getString("Add_my_printer_to_wireless_network"));
        jLabel3.setIconTextGap(25);
        add(jLabel3);
        jLabel3.setBounds(100, 120, 210, 30);
        
        // OR-ing BOLD adds bold without dropping any italic bit, the reverse of the label lines
        // above.
        jRadioButton3.setFont(jRadioButton3.getFont().deriveFont(jRadioButton3.getFont().getStyle() | java.awt.Font.BOLD));
        jRadioButton3.setText(bundle.getString("Ethernet_connection"));
        add(jRadioButton3);
        jRadioButton3.setBounds(90, 160, 210, 30);

        jRadioButton2.setFont(jRadioButton2.getFont().deriveFont(jRadioButton2.getFont().getStyle() | java.awt.Font.BOLD));
        jRadioButton2.setText(bundle.getString("USB_cable"));
        add(jRadioButton2);
        jRadioButton2.setBounds(90, 250, 210, 30);

        jRadioButton1.setFont(jRadioButton1.getFont().deriveFont(jRadioButton1.getFont().getStyle() | java.awt.Font.BOLD));
        // Makes wireless the initial selection, so getConnectionType returns WIFI until the user
        // picks another button.
        jRadioButton1.setSelected(true);
        jRadioButton1.setText(bundle.getString("Wireless_connection"));
        add(jRadioButton1);
        jRadioButton1.setBounds(90, 90, 210, 30);

        jLabel2.setFont(jLabel2.getFont().deriveFont(jLabel2.getFont().getStyle() & ~java.awt.Font.BOLD));
        jLabel2.setText(bundle.getString("How_will_you_connect_to_this_printer"));
        add(jLabel2);
        jLabel2.setBounds(30, 50, 520, 20);

        // Sets bold and a size 3 points above the default label font for the title.
        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getStyle() | java.awt.Font.BOLD, jLabel1.getFont().getSize()+3));
        jLabel1.setText(bundle.getString("Select_Connection_Type"));
        add(jLabel1);
        jLabel1.setBounds(10, 10, 510, 40);

        // The image is loaded from the classpath by absolute resource path.
        jLabel9.setIcon(new javax.swing.ImageIcon(getClass().getResource("/melderia/apps/ui/printerutility/resources/SelectConnectionType_WiFi.png"))); // NOI18N
        add(jLabel9);
        jLabel9.setBounds(340, 80, 225, 80);

        jLabel10.setIcon(new javax.swing.ImageIcon(getClass().getResource("/melderia/apps/ui/printerutility/resources/SelectConnectionType_USB.png"))); // NOI18N
        add(jLabel10);
        jLabel10.setBounds(340, 250, 225, 81);
        add(jSeparator1);
        jSeparator1.setBounds(90, 200, 490, 10);
        add(jSeparator2);
        jSeparator2.setBounds(90, 250, 490, 10);
        // jLabel12 is given bounds but no text or icon.
        add(jLabel12);
        jLabel12.setBounds(340, 160, 225, 80);
    }
    
    /**
     * Wrapping the text in html tags makes Swing render it as HTML, which lets long strings wrap
     * inside the fixed component bounds.
     */
    public void myinitcomponents(){
    	ResourceBundle bundle = ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle");
        jLabel1.setText("<html>"+bundle.getString("Select_Connection_Type")+"</html>");
        jLabel2.setText("<html>"+bundle.getString("How_will_you_connect_to_this_printer")+"</html>");
        jLabel4.setText("<html>"+bundle.getString("Connect_my_device_to_use_a_USB_cable")+"</html>");
        jLabel5.setText("<html>"+bundle.getString("Connect_my_device_to_my_network_with_an_ethernet_cable")+"</html>");
        jLabel3.setText("<html>"+bundle.getString("Add_my_printer_to_wireless_network")+"</html>");
        // jRadioButton2 uses the key USB_connection here, replacing the USB_cable text set in
        // initComponents.
        jRadioButton2.setText("<html>"+bundle.getString("USB_connection")+"</html>");
        jRadioButton3.setText("<html>"+bundle.getString("Ethernet_connection")+"</html>");
        jRadioButton1.setText("<html>"+bundle.getString("Wireless_connection")+"</html>");
     }

    // Variables declaration
    private javax.swing.ButtonGroup buttonGroup1;
    /**
     * Generated form fields; the numbered names match the bounds and texts assigned in
     * initComponents.
     */
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JRadioButton jRadioButton1;
    private javax.swing.JRadioButton jRadioButton2;
    private javax.swing.JRadioButton jRadioButton3;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    // End of variables declaration
}
