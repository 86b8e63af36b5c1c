package melderia.apps.ui.framework;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The wizard model: the pages keyed by their identifiers and the current page.
 *
 */
public class WizardModel
        implements IWizardModel {

    private Map<Object, IWizardPage> pages = new LinkedHashMap<>();

    private IWizardPage currentPage = null;

    private List<PropertyChangeListener> listeners = new ArrayList<>();

    /** The constructor
     * @param view The view the model belongs to.
     */
    public WizardModel(final IWizardView view){
    }

    @Override
    public void addPropertyChangeListener(final PropertyChangeListener listener){
        this.listeners.add(listener);
    }

    @Override
    public IWizardPage getCurrentWizardPage(){
        return this.currentPage;
    }

    @Override
    public void setCurrentWizardPage(final Object id){
        IWizardPage oldPage = this.currentPage;
        this.currentPage = this.getWizardPage(id);
        // Fired to every listener directly: PropertyChangeSupport would drop the event when the
        // same page is made current again.
        PropertyChangeEvent evt = new PropertyChangeEvent(this, "BUTTON_STATE_CHANGE", oldPage, this.currentPage);
        for(PropertyChangeListener listener : new ArrayList<>(this.listeners)){
            listener.propertyChange(evt);
        }
    }

    @Override
    public void addWizardPage(final IWizardPage page){
        this.pages.put(page.getWizardPageIdentifier(), page);
    }

    @Override
    public IWizardPage getWizardPage(final Object id){
        IWizardPage page = (id == null) ? null : this.pages.get(id);
        if(page == null){
            throw new WizardPageNotFoundException("Wizard page not found: " + id);
        }
        return page;
    }

}
