package melderia.apps.ui.framework;

import java.beans.PropertyChangeListener;

/**
 * The data side of a wizard: its pages by identifier and the current page. Listeners get a
 * "BUTTON_STATE_CHANGE" event each time the current page changes.
 */
public interface IWizardModel
{

    public void addPropertyChangeListener (PropertyChangeListener listener);

    public IWizardPage getCurrentWizardPage ();

    public void setCurrentWizardPage (Object id);

    public void addWizardPage (IWizardPage page);

    public IWizardPage getWizardPage (Object id);

}
