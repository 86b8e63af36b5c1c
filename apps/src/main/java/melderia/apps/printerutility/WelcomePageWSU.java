package melderia.apps.printerutility;

import java.util.UUID;
import java.util.logging.Logger;

import melderia.apps.tools.log.LogFactory;
import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.WizardPageAdapter;
import melderia.apps.unix.wsu.WsuHelp;

public class WelcomePageWSU extends WizardPageAdapter {
    /**
     * The random suffix makes this ID differ on every run, so match pages through this field and
     * never through a literal string.
     */
    public static String IDENTIFIER = "melderia.apps.printerutility.WelcomePageWSU:"+UUID.randomUUID().toString();     
    private String backIDENTIFIER = null;
    private boolean isactive = false;
    private WelcomePanelWSU welcomepanel;
    private IWizardService session;
    private Logger mLogger = LogFactory.getDefault(); 

    public WelcomePageWSU() {
        super(IDENTIFIER);
    }

    public void onWizardPageActivate() {

        //Note: onWizardPageActive can be called multiple times per page
        mLogger.info("enter");
        // Activation can repeat, so the panel is built and added only the first time. Later
        // activations reuse it, and the page never holds two panels.
        if (isactive == false) {
            isactive = true;
            mLogger.info("Constructor");
            welcomepanel = new WelcomePanelWSU(); 
            mLogger.info("add");
            add(welcomepanel);
        } 
        
        mLogger.info("getWizardService");
        // This must run before getNextWizardPage, which reads session and would throw a
        // NullPointerException if activation never happened.
        session = getWizardService();
        session.setBackButtonVisible(false);
    }


    @Override
    public Object getWizardPageIdentifier() {
        return IDENTIFIER; 
    }

    public Object getNextWizardPage() {
        // This fills a default only when absent, so a value stored by an earlier page stays.
        if (session.get("ispostinstall") == null) {
            session.set("ispostinstall","false");       
        }
        
        //Variables to determine which page the USB connect should follow.
        session.set("usbconnectpriorpage","WelcomePage");
        getWizardService().set("contype","WIFI");
        
        //Variable to indicate is someone has asked to add the printer(s) to their printers library
        //Make default add it since user does not have any other options yet.
        getWizardService().set("addqueue","true"); 
        
        //Since we are coming right out of WSU we want all new printers added to any queue that already exists
        //so we set this to "true".
        getWizardService().set("fromWSU","true");
        
        return MatchWifiIndicatorPU.IDENTIFIER;
       
        
    }
        

    /**
     * This stays null until setBack is called.
     */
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

    public Object getHelp() {
        WsuHelp help = new WsuHelp();
        //Open Welcome Page Help
        int topic = 0;
        help.load(topic);
        return "help topic";
    }

    public void setBack(String back) {
        backIDENTIFIER = back;
        
    }

}
