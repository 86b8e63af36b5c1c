package melderia.apps.ui.framework;

/**
 * A page of the wizard. WizardPageAdapter gives the defaults; the Wizard and its controller read
 * the button states, the navigation and the lifecycle calls through this interface.
 */
public interface IWizardPage
{

    public Object getWizardPageIdentifier ();

    public void setWizardPageIdentifier (Object id);

    public boolean isHelpButtonEnabled ();

    public boolean isNextButtonEnabled ();

    public boolean isBackButtonEnabled ();

    public boolean isHelpButtonVisible ();

    public boolean isNextButtonVisible ();

    public boolean isBackButtonVisible ();

    public int getButtonFocus ();

    /** Null marks the last page. */
    public Object getNextWizardPage ();

    /** Null marks the first page. */
    public Object getBackWizardPage ();

    public boolean onWizardPageValidate ();

    public void preWizardPageActivate ();

    public void onWizardPageActivate ();

    public void postWizardPageActivate ();

    public Object getHelp ();

    public void onNext ();

    public void onFinish ();

    public void onBack ();

    public void onWizardClose ();

    public void setWizardService (IWizardService service);

    public IWizardService getWizardService ();

}
