/*
 * Declares the view side of a wizard. It exposes the model and repeats the button-control setters
 * of IWizardService. It adds page registration, switching the current page by id, relabeling
 * buttons as finish, next or back, and enabling or disabling the window's close control.
 */
package melderia.apps.ui.framework;

public interface IWizardView
{

    public IWizardModel getModel ();

    public void setHelpButtonEnable (boolean b);

    public void setNextButtonEnable (boolean b);

    public void setBackButtonEnable (boolean b);
	
    public void setHelpButtonVisible (boolean b);

    public void setNextButtonVisible (boolean b);

    public void setBackButtonVisible (boolean b);
	
    public void setDisagreeButtonText ();
	
    public void setAgreeButtonText ();

    public void setButtonFocus (int button);

    public void close ();

    public void show ();

    public void setCurrentWizardPage (Object id);

    public void addWizardPage (WizardPageAdapter page);

    public void setToFinishButton ();

    public void setToNextButton ();

    public void setToBackButton ();

    public void disableWizardXbutton ();

    public void enableWizardXbutton ();

    public void wizardXPopup ();

    /**
     * These two setters take a single page, so each call names which registered page is acted on.
     */
    public void setPageToDisable (WizardPageAdapter page);

    public void setPageToNotify (WizardPageAdapter page);

    public void setPageIcon (String name);

    public void notifyAllPages (boolean enable);

}
