package melderia.apps.unix.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import melderia.apps.tools.log.LogFactory;
import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.Wizard;
import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * Wizard page that shows the license text and records acceptance by creating the accept-license
 * file through License.
 */
public class LicensePage extends WizardPageAdapter implements ActionListener
{
    private Object nextPage = null;
    private IWizardService session;
    private LicensePanel panel = null;
    private License license = null;
    private final Logger logger = LogFactory.getDefault();
    public static final String       IDENTIFIER = "melderia.apps.unix.license.License";

    public LicensePage()
    {
        super(IDENTIFIER);
        license = new License();
        panel = new LicensePanel();
        panel.addActionListener(this);
        this.add(panel);
    }

    public void setNextPage(String NextPageId)
    {
        nextPage = NextPageId;
    }

    /**
     * Returns true only while License reports no accept-license file.
     */
    public boolean showLicense()
    {
        return !license.AcceptLicenseFileExists();
    }

    @Override
    public void onWizardPageActivate()
    {
        String license_text = null;
        super.onWizardPageActivate();
        // The session is set only here, and actionPerformed uses it, so the page must be activated
        // before the checkbox fires.
        session = this.getWizardService();
        session.setBackButtonEnable(true);
        session.setBackButtonVisible(true);
        session.setAgreeButtonText();
        session.setDisagreeButtonText();
        session.setNextButtonEnable(true);
        license_text = license.getLicense();
        // A null text leaves the panel's current contents unchanged.
        if(license_text!=null)
            panel.setLicenseTextContents(license_text);
        panel.localizeControlsText();
    }

    public Object getNextWizardPage()
    {
        return this.nextPage;
    }

    public Object getBackWizardPage()
    {
        return null;
    }

    public boolean isHelpButtonEnabled()
    {
        return false;
    }

    public Object getHelp()
    {
        return null;
    }

    @Override
    public boolean onWizardPageValidate()
    {
        super.onWizardPageValidate();
        // Validation always succeeds and always creates the accept-license file.
        license.createAcceptLicenseFile();
        return true;
    }

    public void actionPerformed(ActionEvent e)
    {
        if(e.getActionCommand().equals(LicensePanel.AGREE_COMMAND))
            session.setNextButtonEnable(false);
    }

    @Override
    public Object getWizardPageIdentifier()
    {
        return IDENTIFIER;
    }
    public static void main(String [] args)
    {
        Wizard w = new Wizard("License Test");
        WizardPageAdapter license = new LicensePage();
        w.addWizardPage(license);

        license.getWizardService().set("Test","True");
        w.setCurrentWizardPage(license.getWizardPageIdentifier());
        w.setNextButtonEnable(true);
        w.showModal(false);
    }
}
