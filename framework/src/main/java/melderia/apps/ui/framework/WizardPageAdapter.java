package melderia.apps.ui.framework;

import java.util.Hashtable;

/** A class that defines the wizard page. The developer who wants to add some pages in the
 * wizard needs to subclass this class.
 *
 */
public class WizardPageAdapter extends LxkPanel
implements IWizardPage{
    /**
     * Every page built with the no-argument constructor gets this same identifier, so a wizard
     * with more than one page must give its pages distinct identifiers.
     */
    public static final String DEFAULT_IDENTIFIER = "DEFAULTIDENTIFIER";
    // The wizard service object
    private IWizardService wizardService = null;

    private Object pageIdentifier = null;

    /**
     * Wizard compares these by value in setButtonFocus and propertyChange; NO_BUTTON leaves focus
     * unchanged.
     */
    public static int NO_BUTTON = 0;
    public static int HELP_BUTTON = 1;
    public static int BACK_BUTTON = 2;
    public static int NEXT_BUTTON = 3;

    /* The service implementer. This is the client side service
     * implementer
     */
    static class WizardService
        implements IWizardService{
        
        private IWizardView view;
        
        /**
         * There is one store per wizard, shared by all its pages to pass data between them.
         * Hashtable rejects null keys and values with NullPointerException.
         */
        private Hashtable<Object,Object> sessionData = new Hashtable<>();

        public WizardService(IWizardView view){
            this.view = view;
        }

        @Override
        public Object get(Object key){
            return this.sessionData.get(key);
        }

        @Override
        public Object set(Object key, Object value){
            // Returns the previous value for the key, or null if there was none.
            return this.sessionData.put(key,value);
        }

        @Override
        public void setHelpButtonEnable(boolean enable){
            this.view.setHelpButtonEnable(enable);
        }

        @Override
        public void setBackButtonEnable(boolean enable){
            this.view.setBackButtonEnable(enable);
        }

        @Override
        public void setNextButtonEnable(boolean enable){
            this.view.setNextButtonEnable(enable);
        }

        @Override
        public void setHelpButtonVisible(boolean visible){
            this.view.setHelpButtonVisible(visible);
        }

        @Override
        public void setBackButtonVisible(boolean visible){
            this.view.setBackButtonVisible(visible);
        }

        @Override
        public void setNextButtonVisible(boolean visible){
            this.view.setNextButtonVisible(visible);
        }

        @Override
        public void setButtonFocus(int button){
            this.view.setButtonFocus(button);
        }

        @Override
        public void setAgreeButtonText(){
            this.view.setAgreeButtonText();
        }

        @Override
        public void setDisagreeButtonText(){
            this.view.setDisagreeButtonText();
        }

        @Override
        public void close(){
            this.view.close();
        }

    } // End of class WizardService

    /** Default identifier is set to DEFAULT_IDENTIFIER
     */
    public WizardPageAdapter(){

        this.pageIdentifier = DEFAULT_IDENTIFIER;
    }

    /** The constructor
     *
     */
    public WizardPageAdapter(Object pageIdentifier){
        this.pageIdentifier = pageIdentifier;
    }

    @Override
    public Object getWizardPageIdentifier(){
        return this.pageIdentifier;
    }


    /** Resets the page identifier.
     */
    @Override
    public void setWizardPageIdentifier(Object pageIdentifier){
        // Set it before addWizardPage, because the card name is fixed when the page is added.
        this.pageIdentifier = pageIdentifier;
    }

    // Page initial button state interface methods
    @Override
    public boolean isNextButtonEnabled(){
        // By default all buttons are disabled but visible, so a page must override these to let
        // the user move on.
        return false;
    }

    @Override
    public boolean isHelpButtonEnabled(){
        return false;
    }

    @Override
    public boolean isBackButtonEnabled(){
        return false;
    }


    @Override
    public boolean isNextButtonVisible(){
        return true;
    }

    @Override
    public boolean isBackButtonVisible(){
        return true;
    }

    @Override
    public boolean isHelpButtonVisible(){
        return true;
    }

    // Page navigation interface methods
    @Override
    public Object getNextWizardPage(){
        // Null marks the last page: Next runs onFinish and closes the wizard.
        return null;
    }

    @Override
    public Object getBackWizardPage(){
        // Null marks the first page: Back asks to cancel instead of moving back.
        return null;
    }

    // Page lifecycle interface methods
    @Override
    public boolean onWizardPageValidate(){
        // A false result keeps the wizard on this page.
        return true;
    }

    @Override
    public void postWizardPageActivate(){
    }

    @Override
    public void preWizardPageActivate(){
    }

    @Override
    public void onWizardPageActivate(){
    }

    @Override
    public Object getHelp(){
        return null;
    }



    // Wizard Task interface methods
    /** The default implementation
     * does nothing.
     */
    @Override
    public void onNext(){
    }

    @Override
    public void onFinish(){
    }

    @Override
    public void onBack(){
    }

    @Override
    public void onWizardClose(){
    }

    // button features interface methods
    @Override
    public int getButtonFocus(){
        // NO_BUTTON leaves focus where it is.
        return NO_BUTTON;

    }
    // Wizard service interface

    @Override
    /** Set the wizard service. This is called
     * by the framework
     */
    public void setWizardService(IWizardService service){
        this.wizardService = service;
    }

    @Override
    /** Returns wizard service.
     * @return The wizardservice object.
     */
    public IWizardService getWizardService(){

         // addWizardPage sets the service, so calling this from a page constructor throws.
         if(this.wizardService == null){
            throw new RuntimeException("Wizard service not yet available.");
        }
        return this.wizardService;
    }
}
