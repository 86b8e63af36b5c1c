package melderia.apps.unix.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import melderia.apps.tools.log.LogFactory;
import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.Wizard;
import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * Wizard page that shows the license and lets the user go on (Agree) only after ticking the agree
 * checkbox; on validate, a ticked checkbox writes the acceptance marker. Disagree asks to cancel.
 */
public class LicensePage extends  WizardPageAdapter 
                          implements ActionListener {
        
    private Object nextPage = null;
    private IWizardService session;
    
    private LicensePanel panel = null;
    private License license = null;
    private final Logger logger = LogFactory.getDefault ();
    
    public final static String IDENTIFIER = 
        "melderia.apps.unix.license.License";
    
    public LicensePage () {
        
        super (IDENTIFIER);
        
        license = new License ();
        panel = new LicensePanel ();
        panel.addActionListener (this);
        add (panel);
    }
    
    /**
     * Until this is called, getNextWizardPage returns null.
     */
    public void setNextPage (String NextPageId) {
        nextPage = NextPageId; 
    }
    
    /**
     * False once this user's acceptance marker exists.
     */
    public boolean showLicense () {
        return !license.AcceptLicenseFileExists ();
    }
        
    @Override
    public void onWizardPageActivate () {

        String license_text = null;
        
        super.onWizardPageActivate ();
        
        // --- Get a wizard service
        session = getWizardService ();
                
        // --- Next reads Agree, Back reads Disagree: on this first page Back asks to cancel
        session.setBackButtonEnable (true);
        session.setBackButtonVisible (true);
        session.setAgreeButtonText ();
        session.setDisagreeButtonText ();
        // Next stays disabled until actionPerformed sees the agree checkbox ticked.
        session.setNextButtonEnable (false);
                
        // --- Load license
        license_text = license.getLicense ();
        // On a read failure the panel keeps whatever text it already had.
        if (license_text != null) {
            panel.setLicenseTextContents (license_text);
        }
        panel.localizeControlsText ();
    }
        
    public Object getNextWizardPage () {
        return nextPage;
    }

    public boolean isHelpButtonEnabled () {
        return false;
    }

    public Object getHelp () {
        return null;
    }
        
    @Override
    public boolean onWizardPageValidate () {
        
        // Always returns true; the marker is written only when the checkbox is ticked.
        super.onWizardPageValidate ();
        
        // If agree checkbox is selected then create LicenseAccept file.
        if (panel.AgreeIsSelected ()) {
            license.createAcceptLicenseFile ();
        }
        
        return true;
    }
    
    // See interface java.awt.event.ActionListener
    public void actionPerformed (ActionEvent e) {
        
        // Requires onWizardPageActivate to have run first, since session is assigned there.
        if (e.getActionCommand ().equals (LicensePanel.AGREE_COMMAND)) {
            session.setNextButtonEnable (panel.AgreeIsSelected ());
        }
    }
    
    @Override
    public Object getWizardPageIdentifier () {
        return IDENTIFIER;
    }
    
    /**
     * Standalone harness that shows only this page.
     */
    public static void main (String[] args) {
         
        Wizard w = new Wizard ("License Test");
        
        WizardPageAdapter license = new LicensePage ();
        w.addWizardPage (license);

        // add a parameter to pass to the first screen ...
        license.getWizardService ().set ("Test", "True");


        // start the wizard at the page with identifier license (which is 
        // our license page)
        w.setCurrentWizardPage (license.getWizardPageIdentifier ());
        w.setNextButtonEnable (false);
        w.showModal (false);
    }
}
