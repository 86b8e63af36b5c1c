/*
 * A Swing popup page lets the user pick a signed certificate file by typing a path or browsing. On
 * OK it stores the path in the shared AdvanceSetupData singleton and, for a non-empty path, runs
 * the external wsuconfig tool against the device path to install it, then shows a success or
 * failure message. Two sources control whether OK is enabled: the key listener on the path field,
 * and the printer connection checker's timer, which delivers events to actionPerformed. Both use
 * the static bHasPrinterConnected flag. onInit must run before any typing or timer event, because
 * it sets popupBox and creates the checker. onOk and onCancel stop the checker's timer.
 */
package melderia.apps.unix.wsu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JFileChooser;

import melderia.apps.tools.config.ReleaseConfig;
import melderia.apps.tools.os.PrinterConnectionChecker;
import melderia.apps.tools.os.ProcessRunner;
import melderia.apps.ui.framework.IPopupPage;
import melderia.apps.ui.framework.MessageBox;
import melderia.apps.ui.framework.PopupDialog;

/**
 * This class is responsible for installing a User provided signed certificate
 */

public class InstallSignedCertificatePanel extends javax.swing.JPanel implements IPopupPage,ActionListener {

    /**
     * Kept as a field rather than created per click, so each Browse reuses the same chooser and
     * opens in the directory it last showed.
     */
    private JFileChooser openDialog = new JFileChooser();
    /* name of the file selected by the user */
    private String selected = "";
    /*  directory of the file selected by the user  */
    private String directory = "";
    /**
     * Device path passed as the last argument to wsuconfig; the constructor replaces this default
     * with its argument.
     */
    private String m_usb = "/dev/usb/lp0";
    private PopupDialog popupBox;
    private PrinterConnectionChecker printerConnChecker;
    /**
     * Static, so every instance of this panel shares it. The constructor and the timer handler
     * write it, and the key listener reads it, so typing can enable OK only while the last check
     * found a printer.
     */
    private static boolean bHasPrinterConnected;
    public InstallSignedCertificatePanel(String usb) {
        initComponents();
        jTextField1.addKeyListener(keylistener);
        m_usb = usb ;
        bHasPrinterConnected = true;
   }

     /**
      * Runs on every key release in the path field. An empty path always disables OK. A non-empty
      * path enables OK only if the flag is true; otherwise the button keeps its current state.
      */
     KeyAdapter keylistener = new KeyAdapter() {
        public void keyReleased(KeyEvent ke) { 
            if (ke.getSource() == jTextField1){
                String certPath = jTextField1.getText();
                if(certPath.isEmpty())
                 popupBox.enableOKButton(false);
                else if(bHasPrinterConnected == true)
                 popupBox.enableOKButton(true);
            }
        }
     };

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jTextField1 = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();

        setMinimumSize(new java.awt.Dimension(665, 425));
        setLayout(new java.awt.GridBagLayout());

        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getStyle() | java.awt.Font.BOLD, jLabel1.getFont().getSize()+3));
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("melderia/apps/unix/wsu/props/WSU");
        jLabel1.setText(bundle.getString("wsu.InstallSignedCertificatePanel.title"));
        jLabel1.setMaximumSize(new java.awt.Dimension(1000, 29));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(20, 30, 330, 150);
        add(jLabel1, gridBagConstraints);

        jPanel1.setMaximumSize(new java.awt.Dimension(650, 270));
        jPanel1.setMinimumSize(new java.awt.Dimension(650, 270));
        jPanel1.setPreferredSize(new java.awt.Dimension(640, 270));
        // Null layout, so each child below is placed by its own setBounds: the label at x 20, the
        // field at x 370 to 500 and the button at x 500 to 620, all at y 60, with the note below
        // at y 100.
        jPanel1.setLayout(null);

        jLabel2.setFont(jLabel2.getFont().deriveFont(jLabel2.getFont().getStyle() & ~java.awt.Font.BOLD));
        jLabel2.setText(bundle.getString("wsu.InstallSignedCertificatePanel.signedcertificatefile"));
        jLabel2.setMaximumSize(new java.awt.Dimension(500, 15));
        jPanel1.add(jLabel2);
        jLabel2.setBounds(20, 60, 350, 30);

        jTextField1.setFont(jTextField1.getFont().deriveFont(jTextField1.getFont().getStyle() & ~java.awt.Font.BOLD, 12));
        jPanel1.add(jTextField1);
        jTextField1.setBounds(370, 60, 130, 30);

        jLabel3.setFont(jLabel3.getFont().deriveFont(jLabel3.getFont().getStyle() | java.awt.Font.BOLD, jLabel3.getFont().getSize()-1));
        jLabel3.setText(bundle.getString("wsu.InstallSignedCertificatePanel.note"));
        jLabel3.setMaximumSize(new java.awt.Dimension(1000, 15));
        jPanel1.add(jLabel3);
        jLabel3.setBounds(20, 100, 580, 50);

        jButton1.setFont(jButton1.getFont().deriveFont(jButton1.getFont().getStyle() | java.awt.Font.BOLD, 12));
        jButton1.setText(bundle.getString("wsu.InstallSignedCertificatePanel.browse"));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1);
        jButton1.setBounds(500, 60, 120, 29);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(20, 0, 0, 0);
        add(jPanel1, gridBagConstraints);

    }

    /**
     * Only fills the text field. setText fires no key event, so OK is enabled by the next timer
     * tick in actionPerformed, not by the key listener.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        openDialog.setFileSelectionMode(JFileChooser.FILES_ONLY);
        int returnValue = openDialog.showOpenDialog(this);
        if(returnValue == JFileChooser.APPROVE_OPTION)
        {       
            selected = openDialog.getSelectedFile().getName();
            // The path is the chooser's current directory plus "/" plus the file name; for
            // example, directory /home/u and file cert.pem give /home/u/cert.pem.
            directory = openDialog.getCurrentDirectory().toString() + "/";
            jTextField1.setText(directory + selected);  
        }
    }

    /*
     * Method Name : installSignedCertificate
     * 
     * Param Name : none
     * 
     * Return Value : returns true or false indicating whether the installation is a success or a failure
     * 
     * Description : This function installs signed certificate on the Printer 
     */
    @SuppressWarnings("deprecation")
    public boolean installSignedCertificate() {
        boolean bRet = true;
        
        WsuConfig wsuconf = new WsuConfig();
        // The wsu.bin value is joined directly to the tool name, so it must end with a path
        // separator.
        final String WSUCONFIG_CMD = wsuconf.getString("wsu.bin") + "wsuconfig";
        
        ProcessRunner r = new ProcessRunner();

        System.out.println("usb =" + m_usb);
        System.out.println("Certificate Path=" + jTextField1.getText());
        // The command runs the tool with the -icer flag, an option whose value is the field text
        // wrapped in literal double quotes, and then the device path.
        String[] cmds =  { WSUCONFIG_CMD, "-icer", "--802-signed-cer-file=\"" + jTextField1.getText() + "\"", m_usb}; 
        // Any status other than EXECUTE_COMPLETED counts as failure, and then the method returns
        // false.
        if ( r.run(cmds) != ProcessRunner.ProcessStatus.EXECUTE_COMPLETED)             {
            System.out.println("Install Signed Certificate failed!");
            bRet = false;
        }
        
        return bRet;
    }
    
   /**
    * Stores the path even when it is empty. The title starts from the default key and is replaced
    * by a manufacturer-specific key for the three recognised manufacturer values.
    */
   public void onOk() {
       AdvanceSetupData data = AdvanceSetupData.getInstance();
       String certificatePath = jTextField1.getText();
       data.setSignedCertPath(certificatePath);
       WsuNls props = new WsuNls();
       String title = props.getNls("wsu.WsuWizard.title");
       if(ReleaseConfig.getManufacturer().equals("Dell")){
            title = props.getNls("wsu.WsuWizard.title.Dell");
       }
       else if(ReleaseConfig.getManufacturer().equals("KODAK")){
            title = props.getNls("wsu.WsuWizard.title.Kodak");
       }
       else if(ReleaseConfig.getManufacturer().equals("Printer")){
            title = props.getNls("wsu.WsuWizard.title.Generic");
       }
       // An empty path skips both the install and the message box, but the checker timer below is
       // still stopped.
       if(certificatePath.isEmpty() == false){
            if(installSignedCertificate())              
                MessageBox.showModal(null, title, " ",props.getNls("wsu.Create802.1xAuthenticationPanel.installsignedsuccess"),3,PopupDialog.OKONLY_OPTION);
            else
                MessageBox.showModal(null, title, " ", props.getNls("wsu.Create802.1xAuthenticationPanel.installsignederror"),2,PopupDialog.OKONLY_OPTION);              
                 
      }   
       printerConnChecker.deactivateCheckerTimer();
    }
    public void onCancel() {
       printerConnChecker.deactivateCheckerTimer();
    } 
    public void onRetry() {
    }
    /**
     * Starts the checker with this panel as its listener, so timer ticks arrive in
     * actionPerformed. OK starts disabled until there is both a path and a connected printer.
     */
    public void onInit(PopupDialog popup){
        this.popupBox = popup;
        printerConnChecker = new PrinterConnectionChecker(this);
        printerConnChecker.activateCheckerTimer();
        popupBox.enableOKButton(false);
       
   }
   /**
    * If no printer is connected, OK is disabled and the flag is cleared. If a printer is connected
    * and the path is non-empty, OK is enabled and the flag is set. If a printer is connected but
    * the path is empty, neither OK nor the flag changes.
    */
   public void actionPerformed(ActionEvent e){
        if(e.getSource() == printerConnChecker.getCheckerTimer()){
            if(printerConnChecker.hasPrintersConnected()==false){
               popupBox.enableOKButton(false); 
               bHasPrinterConnected = false;
            }
            else if(jTextField1.getText().isEmpty()==false){
               popupBox.enableOKButton(true);
               bHasPrinterConnected = true;
            }           
        }    
    }   
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JTextField jTextField1;
    
}
