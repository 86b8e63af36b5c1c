/*
 * Lets the user pick a CA certificate file and, on OK, installs it on the printer device by
 * running wsuconfig with the -icer option. The OK button needs two inputs: a non-empty path in the
 * text field and a detected printer. The key listener checks the path as the user types. The
 * printer-connection timer started by onInit reports printer state to actionPerformed. The static
 * flag bHasPrinterConnected carries the latest printer state from the timer to the key listener.
 * onInit must run before onOk, onCancel or any key or timer event, since they use the popup and
 * checker it stores.
 */
package melderia.apps.unix.wsu;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import melderia.apps.tools.config.ReleaseConfig;
import melderia.apps.tools.os.PrinterConnectionChecker;
import melderia.apps.tools.os.ProcessRunner;
import melderia.apps.ui.framework.IPopupPage;
import melderia.apps.ui.framework.MessageBox;
import melderia.apps.ui.framework.PopupDialog;

@SuppressWarnings("serial")
public class InstallCACertificatePanel extends javax.swing.JPanel implements IPopupPage, ActionListener {
	private JFileChooser openDialog = new JFileChooser();
	private String selected = "";
	private String directory = "";
	private String File = "";
	private String m_usb = "/dev/usb/lp0";

	private PopupDialog popupBox;
	private PrinterConnectionChecker printerConnChecker;
    /**
     * Static, so its value is shared by all instances of this panel; the constructor sets it to
     * true, which lets typing enable OK before the first timer tick.
     */
    private static boolean bHasPrinterConnected;

	/**
     * Creates new form InstallCACertificatePanel
     */
	
    public InstallCACertificatePanel(String usb)
    {
        initComponents();
        // keylistener is a field initializer, so it already exists when the constructor body
        // registers it here.
        jTextField1.addKeyListener(keylistener);
		m_usb = usb;
        bHasPrinterConnected = true;
    }

    /**
     * Runs on each key release in the path field: an empty path always disables OK, while a
     * non-empty one enables it only if the last known printer state is connected.
     */
    KeyAdapter keylistener = new KeyAdapter() {
    	
    	@Override
    	public void keyReleased(KeyEvent ke)
    	{
    		if(ke.getSource() == jTextField1)
    		{
    			String certPath = jTextField1.getText();
    			if (certPath.isEmpty())
    			{
    	        	popupBox.enableOKButton(false);    				
    			}
    			else
    			{
    	        	// provided that a printer is detected
    				if(bHasPrinterConnected)
    					popupBox.enableOKButton(true);    				
    			}
    		}
    	}
    };
    
    
    

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JTextField jTextField1;
    // End of variables declaration//GEN-END:variables
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
                          
    private void initComponents() {

        jLabel1 = new JLabel();
        jPanel1 = new JPanel();
        jLabel2 = new JLabel();
        jTextField1 = new JTextField();
        jButton1 = new JButton();
        jLabel3 = new JLabel();

        setMinimumSize(new Dimension(665, 425));
        setLayout(new GridBagLayout());
        
        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getSize()+6f));
        ResourceBundle bundle = ResourceBundle.getBundle("melderia/apps/unix/wsu/props/WSU"); //$NON-NLS-1$
        jLabel1.setText(bundle.getString("wsu.InstallCACertificatePanel.title")); //$NON-NLS-1$
        jLabel1.setMaximumSize(new Dimension(1000, 29));
        
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(20, 30, 330, 150);
        add(jLabel1, gridBagConstraints);
        
        jPanel1.setMinimumSize(new Dimension(665, 250));
        jPanel1.setPreferredSize(new Dimension(640, 250));
        jPanel1.setLayout(null);
        
        jLabel2.setFont(jLabel2.getFont().deriveFont(jLabel2.getFont().getStyle() & ~Font.BOLD));
        jLabel2.setText(bundle.getString("wsu.InstallCACertificatePanel.CAcertificatefile")); //$NON-NLS-1$
        jLabel2.setPreferredSize(new Dimension(500, 15));
        jPanel1.add(jLabel2);
        jLabel2.setBounds(30, 40, 340, 40);
        
        jTextField1.setFont(jTextField1.getFont().deriveFont(jTextField1.getFont().getStyle() & ~Font.BOLD, 12f));
        jPanel1.add(jTextField1);
        jTextField1.setBounds(370, 50, 120, 30);
        
        jButton1.setFont(jButton1.getFont().deriveFont(jButton1.getFont().getStyle() | Font.BOLD, 12f));
        jButton1.setText(bundle.getString("wsu.InstallCACertificatePanel.browse")); //$NON-NLS-1$
        jButton1.setMaximumSize(new Dimension(100, 27));
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1);
        jButton1.setBounds(490, 50, 120, 27);
        
        jLabel3.setFont(jLabel3.getFont().deriveFont(jLabel3.getFont().getStyle() | Font.BOLD, jLabel3.getFont().getSize()-1));
        jLabel3.setText(bundle.getString("wsu.InstallCACertificatePanel.note")); //$NON-NLS-1$
        jLabel3.setMaximumSize(new Dimension(1000, 15));
        jLabel3.setRequestFocusEnabled(false);
        jPanel1.add(jLabel3);
        jLabel3.setBounds(30, 80, 560, 70);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(20, 0, 0, 0);
        add(jPanel1, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // Only files can be picked; the chooser's directory and the file name are joined back into
        // one path, so "/etc/ssl" and "ca.pem" give "/etc/ssl/ca.pem".
        openDialog.setFileSelectionMode(JFileChooser.FILES_ONLY);

        int returnValue = openDialog.showOpenDialog(this);

        if (returnValue == JFileChooser.APPROVE_OPTION) {
            selected = openDialog.getSelectedFile().getName();
            directory = openDialog.getCurrentDirectory().toString() + "/";
            // Setting the text in code fires no key event, so after browsing OK is enabled by the
            // next timer tick in actionPerformed.
            jTextField1.setText(directory + selected);
                        
        }
    }

    /**
     * Returns false for any run status other than EXECUTE_COMPLETED. The path is sent inside
     * double quotes as --802-CA-cer-file="<path>", followed by the device path, and the command is
     * rebuilt from the "wsu.bin" setting on each call.
     */
    public boolean installCACertificate() {
		boolean bRet = true;
		WsuConfig wsuconf = new WsuConfig();
		String WSUCONFIG_CMD = wsuconf.getString("wsu.bin") + "wsuconfig";
		ProcessRunner r = new ProcessRunner();
		System.out.println("usb =" + m_usb);
		System.out.println("Certificate Path=" + jTextField1.getText());
		if(r.run(new String[] { WSUCONFIG_CMD, "-icer", "--802-CA-cer-file=\""+ jTextField1.getText() + "\"", m_usb }) != ProcessRunner.ProcessStatus.EXECUTE_COMPLETED)
		{
			
				System.out.println("Install CA Certificate failed!");
				bRet = false;
		}
		return bRet;
	}
	
	public void onOk()
	{
		AdvanceSetupData data =  AdvanceSetupData.getInstance();
		String certificatePath = jTextField1.getText();
		// The path is stored in AdvanceSetupData before the emptiness check, so an empty string is
		// recorded too, but nothing is installed and no message appears for it.
		data.setCACertPath(certificatePath);
		
		// Get the title of the page
		WsuNls props = new WsuNls();
		String title = props.getNls("wsu.WsuWizard.title");
		if (ReleaseConfig.getManufacturer().equals("Dell"))
			title = props.getNls("wsu.WsuWizard.title.Dell");
		else if (ReleaseConfig.getManufacturer().equals("KODAK"))
			title = props.getNls("wsu.WsuWizard.title.Kodak");
		else if (ReleaseConfig.getManufacturer().equals("Printer"))
			title = props.getNls("wsu.WsuWizard.title.Generic");

		if(!certificatePath.isEmpty()) {
			if(installCACertificate()) {
				MessageBox.showModal(null, title, " ", props.getNls("wsu.Create802.1xAuthenticationPanel.installcasuccess"), 3, PopupDialog.OKONLY_OPTION);
			} else {
				MessageBox.showModal(null, title, " ", props.getNls("wsu.Create802.1xAuthenticationPanel.installcaerror"), 2, PopupDialog.OKONLY_OPTION);
			}
		}
		printerConnChecker.deactivateCheckerTimer();
	}
	
	public void onCancel()
	{
		printerConnChecker.deactivateCheckerTimer();
	}
	
	public void onRetry()
	{
	}

	public void onInit(PopupDialog popup)
	{
		popupBox = popup;
		
		printerConnChecker = new PrinterConnectionChecker(this);
		printerConnChecker.activateCheckerTimer();
		
		// OK starts disabled because the path field is empty until the user types or browses.
		popupBox.enableOKButton(false);
		
	}

	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == printerConnChecker.getCheckerTimer())
		{
			if(!printerConnChecker.hasPrintersConnected())
			{
				popupBox.enableOKButton(false);
                bHasPrinterConnected = false;
			}
			else{
				// With a printer connected but an empty path, both OK and the flag are left as
				// they were.
				if(!jTextField1.getText().isEmpty())
				{
					popupBox.enableOKButton(true);
                    bHasPrinterConnected = true;
				}
			}
		}
	}
	
}
