/*
 * Wizard page for advanced wireless setup. It builds WSUAdvanceSetupPanel once, on first
 * activation, and refreshes its SSID and the USB endpoint from the session each time it is shown.
 * It sets the session's "setupmode" to advanced while active and clears it on Back. Next saves the
 * panel's settings and goes to AdvanceSettingsSummaryPage; Back goes to OtherNetworkPage unless
 * setBack changes it. It also handles the panel's actions, enabling the authentication and
 * encryption buttons and opening modal configuration dialogs.
 */
package melderia.apps.unix.wsu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

import melderia.apps.tools.config.ReleaseConfig;
import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.PopupDialog;
import melderia.apps.ui.framework.WizardPageAdapter;

public class WSUAdvanceSetupPage extends WizardPageAdapter implements
		ActionListener {
	public static String IDENTIFIER = "melderia.apps.unix.wsu.WSUAdvanceSetupPage";
	private String backIDENTIFIER = OtherNetworkPage.IDENTIFIER;
	private boolean isactive = false;
	private WSUAdvanceSetupPanel wsuadvancesetuppanel;
	private IWizardService session;
	private String m_usb;
	

	public WSUAdvanceSetupPage() {
		super(IDENTIFIER);
	}

	@Override
	public void onWizardPageActivate() {
		// The session is fetched on every activation, because onBack and actionPerformed depend on
		// it being set.
		session = getWizardService();
		// The isactive guard ensures the panel is created and added only once; later activations
		// reuse it and keep its state.
		if (!isactive) {
			isactive = true;
			wsuadvancesetuppanel = new WSUAdvanceSetupPanel(this);			
			add(wsuadvancesetuppanel);
		}
		// Requires "SSID" to be present in the session, since toString is called on it.
		wsuadvancesetuppanel.setssid(session.get("SSID").toString());		
		// Kept for the certificate and authentication dialogs opened in actionPerformed.
		m_usb = (String)session.get("usbendpoint");	
		// Mark the setup mode as advanced
		session.set("setupmode", "advanced");		
		
	}

	@Override
	public Object getWizardPageIdentifier() {
		return IDENTIFIER;
	}

	public Object getBackWizardPage() {
		return backIDENTIFIER;
	}

	public boolean isNextButtonEnabled() {
		return true;
	}

	public boolean isBackButtonEnabled() {
		return true;
	}

	public boolean isHelpButtonEnabled() {
		return true;
	}

	/**
	 * Loads the help content through WsuHelp and returns a fixed string rather than the topic
	 * itself.
	 */
	public Object getHelp() {
		WsuHelp help = new WsuHelp();
		int helpTopic = 8;
		help.load(helpTopic);
		return "help topic";
	}

	public Object getNextWizardPage() {
		
		return AdvanceSettingsSummaryPage.IDENTIFIER;
	}

	/**
	 * Saves the panel's settings before the wizard moves to the summary page.
	 */
	public void onNext() {
		wsuadvancesetuppanel.saveSettings();
	}
	
	public void onBack(){
		// AdvanceSetup Status reset as blank
		session.set("setupmode", "");	
	}

	// setBackID
	public void setBack(String back) {
		// The new target persists across activations, because nothing else resets backIDENTIFIER.
		backIDENTIFIER = back;
	}	


	/**
	 * Runs for every action the panel forwards. It re-derives the authentication and encryption
	 * button states from the panel's current values each time, and opens a dialog only when the
	 * action command matches. The dialog title depends on the manufacturer, falling back to the
	 * generic wizard title key.
	 */
	public void actionPerformed(ActionEvent e) {

		WsuNls props = new WsuNls();
		JFrame frame = null;
		int authenticationValue = wsuadvancesetuppanel.getAuthenticationValue();
		int encryptionValue = wsuadvancesetuppanel.getEncryptionValue();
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
		// Certificate requests are available whatever the authentication and encryption values
		// are.
		if(e.getActionCommand().equals("certificateCommand")){

				CreateCertificateRequestPanel cp = new CreateCertificateRequestPanel(m_usb);
				frame = new JFrame();
				PopupDialog.showModal(frame,title,cp,cp,PopupDialog.OKCANCEL_OPTION);
			
		}


		// Only authentication value 4 enables the authentication button and its dialog.
		if(authenticationValue == 4 ){

			wsuadvancesetuppanel.setAuthenticationButton(true);
			if(e.getActionCommand().equals("authenticationCommand")){
				ConfigureAuthenticationPanel ca = new ConfigureAuthenticationPanel(m_usb);
				frame = new JFrame();
				PopupDialog.showModal(frame,title,ca,ca,PopupDialog.OKCANCEL_OPTION);

			}
		
		}
		else
			wsuadvancesetuppanel.setAuthenticationButton(false);


		// Encryption values 1 to 4 enable the button. 1 or 4 opens the WEP dialog, 2 opens the
		// TKIP dialog and 3 opens the AES dialog.
		if(encryptionValue == 1 || encryptionValue == 4 || encryptionValue == 2 || encryptionValue == 3 ){

			wsuadvancesetuppanel.setEncryptionButton(true);

			if(e.getActionCommand().equals("encryptionCommand")){

				if(encryptionValue == 1 || encryptionValue == 4){
					ConfigureWEPEncryptionPanel cwep = new ConfigureWEPEncryptionPanel();
					frame = new JFrame();
					PopupDialog.showModal(frame,title,cwep,cwep,PopupDialog.OKCANCEL_OPTION);

				}
				else if(encryptionValue == 2){

				ConfigureTKIPEncryptionPanel ctkip = new ConfigureTKIPEncryptionPanel();
				frame = new JFrame();
				PopupDialog.showModal(frame, title, ctkip ,ctkip,
						PopupDialog.OKCANCEL_OPTION);
				   	
				}
				else if(encryptionValue == 3){
					
					ConfigureAESEncryptionPanel caes = new ConfigureAESEncryptionPanel();
					frame = new JFrame();
					PopupDialog.showModal(frame, title, caes,caes,
							PopupDialog.OKCANCEL_OPTION);
					
				   	
					
				}


			}
		}
		else
			wsuadvancesetuppanel.setEncryptionButton(false);

		// Each branch checks a different command, so at most one frame is created per event; it is
		// disposed after showModal returns.
		if (frame != null)
			frame.dispose();
	}	
}
