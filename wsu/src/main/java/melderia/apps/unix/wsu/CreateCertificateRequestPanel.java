/*
 * Collects the subject fields of a certificate signing request in a form. The form is prefilled
 * from defaults that the wsuconfig tool reports for the printer device. On OK, the panel runs
 * wsuconfig again to write the request file into a chosen directory. The constructor builds the
 * form, then reads and applies the defaults. onInit starts a printer-connection timer whose ticks
 * reach actionPerformed. onOk creates the file through sendCreateCertificateRequest, records its
 * path in the shared AdvanceSetupData and shows a result message. onOk or onCancel stops the
 * timer. onInit must run before these, since they use the checker it creates.
 */
package melderia.apps.unix.wsu;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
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
public class CreateCertificateRequestPanel extends javax.swing.JPanel implements IPopupPage, ActionListener {

	/**
	 * The chooser is kept for the panel's lifetime, so a second browse opens where the first left
	 * off.
	 */
	private JFileChooser openDialog = new JFileChooser();
	private WsuConfig wsuconf;
	private String selected = "";
	private String directory = "";
	/**
	 * Device path passed as the last argument to every wsuconfig call; the constructor replaces
	 * this default with its argument.
	 */
	private String m_usb = "/dev/usb/lp0";

	private PopupDialog popupBox;
	private PrinterConnectionChecker printerConnChecker;
	
	/**
	 * Built in the constructor by appending "wsuconfig" to the "wsu.bin" setting, so that setting
	 * has to end in a separator: "/opt/wsu/bin/" gives "/opt/wsu/bin/wsuconfig".
	 */
	private String WSUCONFIG_CMD = "";
	private static final String m_filename = "CertReq.csr";
	/**
	 * Path of the last request file, set by sendCreateCertificateRequest and then read by onOk for
	 * the message and AdvanceSetupData.
	 */
	private String m_CreatedCertificate = "";
	/**
	 * Lines of "key=value" text from wsuconfig -rcerdefs; stays empty unless
	 * getDefaultCertificateValues succeeds.
	 */
	private List<String> m_defaultValues = new ArrayList<String>();
    /**
     * Creates new form CreateCertificateRequestPanel
     */
	
    public CreateCertificateRequestPanel(String usb)
    {
    	m_usb = usb;
        initComponents();
		wsuconf = new WsuConfig();
		WSUCONFIG_CMD = wsuconf.getString("wsu.bin") + "wsuconfig";
		// The defaults can only be applied here, after initComponents has created the text fields
		// and WSUCONFIG_CMD and m_usb are set; after a failed or empty read the fields stay blank.
		if(getDefaultCertificateValues())
			setDefaultCertificateValues();
    }
    
    
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new JLabel();
        jPanel1 = new JPanel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jTextField1 = new JTextField();
        jLabel9 = new JLabel();
        jTextField2 = new JTextField();
        jTextField3 = new JTextField();
        jTextField4 = new JTextField();
        jTextField5 = new JTextField();
        jTextField6 = new JTextField();
        jTextField7 = new JTextField();
        jTextField8 = new JTextField();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jButton1 = new JButton();

        setMinimumSize(new Dimension(665, 425));
        setLayout(new GridBagLayout());
        
        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getSize()+6f));
        ResourceBundle bundle = ResourceBundle.getBundle("melderia/apps/unix/wsu/props/WSU"); //$NON-NLS-1$
        jLabel1.setText(bundle.getString("wsu.CreateCertificateRequestPanel.title")); //$NON-NLS-1$
        jLabel1.setMaximumSize(new Dimension(1000, 43));
        
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 45, 330, 160);
        add(jLabel1, gridBagConstraints);

        jPanel1.setMinimumSize(new Dimension(660, 295));
        jPanel1.setPreferredSize(new Dimension(660, 300));
        // With a null layout every child below is placed by its setBounds rectangle, so each label
        // at x=20 lines up with its field at x=220 through a matching y value.
        jPanel1.setLayout(null);

        jLabel2.setText(bundle.getString("wsu.CreateCertificateRequestPanel.commonname")); //$NON-NLS-1$
        jPanel1.add(jLabel2);
        jLabel2.setBounds(20, 0, 200, 30);

        jLabel3.setText(bundle.getString("wsu.CreateCertificateRequestPanel.organizationname")); //$NON-NLS-1$
        jPanel1.add(jLabel3);
        jLabel3.setBounds(20, 50, 200, 30);

        jLabel4.setText(bundle.getString("wsu.CreateCertificateRequestPanel.unitname")); //$NON-NLS-1$
        jPanel1.add(jLabel4);
        jLabel4.setBounds(20, 80, 200, 30);

        jLabel5.setText(bundle.getString("wsu.CreateCertificateRequestPanel.countryname")); //$NON-NLS-1$
        jPanel1.add(jLabel5);
        jLabel5.setBounds(20, 110, 200, 30);

        jLabel6.setText(bundle.getString("wsu.CreateCertificateRequestPanel.stateprovincename")); //$NON-NLS-1$
        jPanel1.add(jLabel6);
        jLabel6.setBounds(20, 140, 200, 30);

        jLabel7.setText(bundle.getString("wsu.CreateCertificateRequestPanel.cityname")); //$NON-NLS-1$
        jPanel1.add(jLabel7);
        jLabel7.setBounds(20, 170, 200, 30);

        jLabel8.setText(bundle.getString("wsu.CreateCertificateRequestPanel.certificatealternatename")); //$NON-NLS-1$
        jPanel1.add(jLabel8);
        jLabel8.setBounds(20, 200, 200, 30);
        // jTextField1 holds the common name at y=0; fields 2 to 7 follow at y=50 to 200 for
        // organization, unit, country, state, city and alternate name, the mapping that
        // setDefaultCertificateValues and sendCreateCertificateRequest rely on.
        jPanel1.add(jTextField1);
        jTextField1.setBounds(220, 0, 280, 30);

        jLabel9.setText(bundle.getString("wsu.CreateCertificateRequestPanel.leaveblankhostname")); //$NON-NLS-1$
        jPanel1.add(jLabel9);
        jLabel9.setBounds(220, 30, 400, 20);
        jPanel1.add(jTextField2);
        jTextField2.setBounds(220, 50, 280, 30);
        jPanel1.add(jTextField3);
        jTextField3.setBounds(220, 80, 280, 30);
        jPanel1.add(jTextField4);
        jTextField4.setBounds(220, 110, 280, 30);
        jPanel1.add(jTextField5);
        jTextField5.setBounds(220, 140, 280, 30);
        jPanel1.add(jTextField6);
        jTextField6.setBounds(220, 170, 280, 30);
        jPanel1.add(jTextField7);
        jTextField7.setBounds(220, 200, 280, 30);

        // Save-to directory; sendCreateCertificateRequest writes the file name into it.
        jTextField8.setName("selected"); 
        jPanel1.add(jTextField8);
        jTextField8.setBounds(220, 250, 280, 30);

        jLabel10.setText(bundle.getString("wsu.CreateCertificateRequestaPanel.leaveblankipv4address")); //$NON-NLS-1$
        jPanel1.add(jLabel10);
        jLabel10.setBounds(220, 230, 400, 20);

        jLabel11.setText(bundle.getString("wsu.CreateCertificateRequestPanel.saveto")); //$NON-NLS-1$
        jPanel1.add(jLabel11);
        jLabel11.setBounds(20, 250, 200, 30);

        jButton1.setText(bundle.getString("wsu.CreateCertificateRequestPanel.browse")); //$NON-NLS-1$
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1);
        jButton1.setBounds(510, 250, 120, 30);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(20, 0, 0, 0);
        add(jPanel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

	private void jButton1ActionPerformed(ActionEvent evt) {// GEN-FIRST:event_jButton1ActionPerformed
		// Only directories can be picked, because the file name is fixed and joined on later.
		openDialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		int returnValue = openDialog.showOpenDialog(this);

		if (returnValue == JFileChooser.APPROVE_OPTION) {
			// For example "/home/u/", where "CertReq.csr" is then written.
			directory = openDialog.getSelectedFile().getAbsolutePath() + "/";
			jTextField8.setText(directory);
		}
	}// GEN-LAST:event_jButton1ActionPerformed

	public void onInit(PopupDialog popup)
	{
		popupBox = popup;
		
		printerConnChecker = new PrinterConnectionChecker(this);
		printerConnChecker.activateCheckerTimer();
		// Preset to the home directory with a trailing "/", so OK without browsing writes
		// "<home>/CertReq.csr".
		jTextField8.setText(System.getProperty("user.home") + "/");
	}

	public void onOk()
	{
		AdvanceSetupData data =  AdvanceSetupData.getInstance();
		// Get the title of the page
		WsuNls props = new WsuNls();
		String title = props.getNls("wsu.WsuWizard.title");
		// The title starts at the generic wizard key and is replaced only when the manufacturer
		// string equals one of three values exactly; any other value keeps the default.
		if (ReleaseConfig.getManufacturer().equals("Dell"))
			title = props.getNls("wsu.WsuWizard.title.Dell");
		else if (ReleaseConfig.getManufacturer().equals("KODAK"))
			title = props.getNls("wsu.WsuWizard.title.Kodak");
		else if (ReleaseConfig.getManufacturer().equals("Printer"))
			title = props.getNls("wsu.WsuWizard.title.Generic");
		// The path goes into AdvanceSetupData only on success; on failure the error message still
		// names the path that was attempted.
		if(sendCreateCertificateRequest()) {
			data.setCreateCertPath(m_CreatedCertificate);
			String message =  "<html>" + props.getNls("wsu.CreateCertificateRequestPanel.successmsg") + " " + m_CreatedCertificate + "</html>";
			MessageBox.showModal(null, title, " ", message, 3, PopupDialog.OKONLY_OPTION);
		}else {
			String message =  "<html>" + props.getNls("wsu.CreateCertificateRequestPanel.errormsg") + " " + m_CreatedCertificate + "</html>";
			MessageBox.showModal(null, title, " ", message, 2, PopupDialog.OKONLY_OPTION);
		}
		
		// The timer is stopped after the message box call, whichever outcome was shown.
		printerConnChecker.deactivateCheckerTimer();		
	}

	public void onCancel()
	{
		printerConnChecker.deactivateCheckerTimer();
	}
	
	public void onRetry()
	{
	}

	public void actionPerformed(ActionEvent e)
	{
		// Only ticks from the checker's own timer are handled and other events are ignored; OK
		// follows the printer state on every tick, so it can switch off while the dialog is open.
		if(e.getSource() == printerConnChecker.getCheckerTimer())
		{
			if(printerConnChecker.hasPrintersConnected())
			{
				popupBox.enableOKButton(true);				
			}
			else
			{
				popupBox.enableOKButton(false);
			}
		}
	}
	
	/**
	 * Runs wsuconfig to write the CSR and returns false only when the run does not report
	 * EXECUTE_COMPLETED. The path is "CertReq.csr" in the save-to directory, or
	 * "<user.home>/CertReq.csr" when the field is empty.
	 */
	private boolean sendCreateCertificateRequest() {
		boolean bRet = true;
		ProcessRunner r = new ProcessRunner();
		if (!jTextField8.getText().isEmpty()){
			// new File joins directory and name, so "/home/u/" and "CertReq.csr" give
			// "/home/u/CertReq.csr" without a doubled separator.
			m_CreatedCertificate = new File(jTextField8.getText(), m_filename).getPath();
		} else {
			m_CreatedCertificate = System.getProperty("user.home") + "/" + m_filename;
		}
		System.out.println("Certificate Path = " + m_CreatedCertificate);
		System.out.println("usb = " + m_usb);
		
		// Each form value goes inside double quotes after its option name, so unit "Sales" becomes
		// the argument --cer-unit="Sales"; the device path goes last, and any status other than
		// EXECUTE_COMPLETED counts as failure.
		if(r.run(new String[] { WSUCONFIG_CMD, "-csr", "--cer-org=\"" + jTextField2.getText() + "\"", "--cer-common=\"" + jTextField1.getText() + "\"", "--cer-unit=\"" + jTextField3.getText() + "\"", "--cer-state=\"" + jTextField5.getText() + "\"", "--cer-country=\"" + jTextField4.getText() + "\"", "--cer-city=\"" + jTextField6.getText() + "\"", "--cer-altname=\"" + jTextField7.getText() + "\"", "--cer-path=\"" + m_CreatedCertificate + "\"", m_usb }) != ProcessRunner.ProcessStatus.EXECUTE_COMPLETED)
		{
			
				System.out.println("Create Certificate failed!");
				bRet = false;
		}
		return bRet;
	}
	
	private boolean getDefaultCertificateValues() {
		
		ProcessRunner r = new ProcessRunner();
		System.out.println("usb " +  m_usb);
		// Success needs both a completed run and at least one output line; a completed run with no
		// output also returns false, so the constructor skips setDefaultCertificateValues.
		if(r.run(new String[] { WSUCONFIG_CMD, "-rcerdefs", m_usb }) == ProcessRunner.ProcessStatus.EXECUTE_COMPLETED && r.hasOutputLines())
		{
			m_defaultValues = r.getOutputLines();
			return true;
		}
		else
		{
			System.out.println("Retrieval of default certificate values failed!");
			return false;
		}
	}
	
	private void setDefaultCertificateValues() {
		for (String certInfo : m_defaultValues) {
			// Each line is split on "=": "cer-city=Paris" puts "Paris" in the city field. For
			// "cer-org=A=B" only "A" is used, since just index 1 is read. "cer-org=" yields a
			// single element, so the length check leaves the field unchanged. Unknown keys are
			// skipped, and a key that appears twice keeps its last value.
			String[] certInfoList =certInfo.split("=");
			if (certInfoList[0].equals("cer-org")) {
				if(certInfoList.length > 1) {
					jTextField2.setText(certInfoList[1]);
				}
			} else if(certInfoList[0].equals("cer-common")) {
				if(certInfoList.length > 1) {
					jTextField1.setText(certInfoList[1]);
				}
				
			} else if(certInfoList[0].equals("cer-unit")) {
				if(certInfoList.length > 1) {
					jTextField3.setText(certInfoList[1]);
				}
				
			} else if (certInfoList[0].equals("cer-state")) {
				if(certInfoList.length > 1) {
					jTextField5.setText(certInfoList[1]);
				}
				
			} else if (certInfoList[0].equals("cer-country")) {
				if(certInfoList.length > 1) {
					jTextField4.setText(certInfoList[1]);
				}
				
			} else if (certInfoList[0].equals("cer-city")) {
				if(certInfoList.length > 1) {
					jTextField6.setText(certInfoList[1]);
				}
				
			} else if (certInfoList[0].equals("cer-altname"))
			{
				if(certInfoList.length > 1) {
					jTextField7.setText(certInfoList[1]);
				}
			}
		}
	}
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JTextField jTextField1;
    private JTextField jTextField2;
    private JTextField jTextField3;
    private JTextField jTextField4;
    private JTextField jTextField5;
    private JTextField jTextField6;
    private JTextField jTextField7;
    private JTextField jTextField8;
    // End of variables declaration//GEN-END:variables
}
