/*
 * Asks whether the printer is already on the wireless network and routes the wizard from the
 * answer. Each activation builds a fresh panel B. The first activation records the back page, and
 * a fresh panel is preset to "No" when "wificonfigured" is "true". onNext stores the chosen color
 * in the shared wizard store and marks this page as the next page's way back; getNextWizardPage
 * maps the same color to a page id. Both read mainPanel, so they need onWizardPageActivate to have
 * run first.
 */
package melderia.apps.printerutility;

import java.util.UUID;

import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.WizardPageAdapter;
import melderia.apps.unix.wsu.FinishPage;

public class MatchWifiIndicatorPU extends WizardPageAdapter
{
    /**
     * Stays null until the first activation, so onNext or getNextWizardPage called before that
     * would fail on it.
     */
    private MatchWifiIndicatorPUPanel mainPanel = null;
    
    private IWizardService session;
    private String panelType = "";
    
    // this will generate a consistent IDENTIFIER for the life of the VM
    public static String IDENTIFIER = "melderia.apps.printerutility.MatchWifiIndicatorPU:" + UUID.randomUUID().toString();
    /**
     * Set once, from the first activation; see the guard in onWizardPageActivate.
     */
    private String backIDENTIFIER = null;
    
    
    
    
    public MatchWifiIndicatorPU ( ) 
    {
        super(IDENTIFIER);
    }
    
    public void onNext() 
    {
        // Maps the color to the stored string, for example ORANGE gives "green_alert" and
        // UNDEFINED gives "unknown". Panel B only ever yields GREY, GREEN_ALERT or UNDEFINED.
        switch ( this.mainPanel.getWifiSignalColor ( ) )
        {
            case GREY:
            case OFF:
                getWizardService().set("wifi_color", "grey");
                break;
            case GREEN_ALERT:
            case ORANGE:
                getWizardService().set("wifi_color", "green_alert");
                break;
            case GREEN:
                getWizardService().set("wifi_color", "green");
                break;
            default:
                getWizardService().set("wifi_color", "unknown");
                break;
        }
        
        
        
        // The following page can send the user back here through this key. This same write is why
        // backIDENTIFIER is captured only once: a later activation would otherwise read this
        // page's own id as its back target.
        getWizardService().set("SITELISTBACKPAGE", this.IDENTIFIER);
        // Passes a flag through the wizard store; this page never reads it back.
        getWizardService().set("REFRESHPRINTERLIST", true);
    }
    
    public void onBack() 
    {
    }
    
    public void onWizardPageActivate()
    {
        session = getWizardService();
        
        // Only the first activation looks for a back page; if none is stored then, the Back button
        // is hidden.
        if ( backIDENTIFIER == null )
        {
            if ( getWizardService().get("SITELISTBACKPAGE")!= null )
                backIDENTIFIER = (String) getWizardService().get("SITELISTBACKPAGE");
            else
                session.setBackButtonVisible(false);
        }
        
        // A new panel on each activation drops the previous choice; panel B starts with "Yes"
        // (GREEN_ALERT) selected.
        mainPanel = new MatchWifiIndicatorPUPanelB( this );
        mainPanel.configureComponents ();
        // removeAll runs first so that only the new panel stays attached to this page after
        // reactivation.
        removeAll();
        add((javax.swing.JPanel) mainPanel);
        
        String wifiStatus = (String)getWizardService().get("wificonfigured");
        // The stored value is cast to String and must equal "true" exactly. Any other value, or no
        // value at all, leaves the default "Yes" selection.
        if (( wifiStatus != null ) && ( wifiStatus.equals( "true"  ) ) )
        {
            mainPanel.selectIndicatorColor ( MatchWifiIndicatorPUPanel.WifiIndicatorColor.GREY );
        }
        
        // Next is enabled here for the page's first display; radio clicks in the panel enable it
        // again later.
        getWizardService().setNextButtonEnable(true);
    }

    @Override
    public Object getWizardPageIdentifier() {
        return IDENTIFIER;
    }
    
    /**
     * Return the next wizard page which should follow this wizard page.
     * @return the IDENTIFIER of the wizard page which should follow this
     * wizard page.
     */
    public Object getNextWizardPage() {
        // GREY and OFF lead to the USB page, GREEN_ALERT and ORANGE to network printer selection,
        // and GREEN to FinishPage. Any other value disables Next and still returns the USB page
        // id. With panel B the choice "No" gives GREY and leads to the USB page.
        MatchWifiIndicatorPUPanel.WifiIndicatorColor color = mainPanel.getWifiSignalColor();
        switch (color) {
            case GREY:
            case OFF:
                getWizardService().setNextButtonEnable(true);
                return UsbConnectPagePU.IDENTIFIER;
                
            case GREEN_ALERT:
            case ORANGE:
                getWizardService().setNextButtonEnable(true);
                return PrinterSelectionNetwork.IDENTIFIER;
                
            case GREEN:
                getWizardService().setNextButtonEnable(true);
                return FinishPage.IDENTIFIER;
                
            default:
                getWizardService().setNextButtonEnable(false);
                return UsbConnectPagePU.IDENTIFIER;  
                
        }
    }
    
    /**
     * Returns whatever the first activation found, which is null if no back page was stored then.
     */
    public Object getBackWizardPage()
    {
        return backIDENTIFIER;
    }
    
    public boolean isNextButtonEnabled()
    {
        return false;
    }
    
    public boolean isBackButtonEnabled()
    {
        return true;
    }
    
    public boolean isBackButtonVisible()
    {
        return false;
    }
    
    public boolean isHelpButtonVisible()
    {
        return false;
    }
    
    public boolean isHelpButtonEnabled()
    {
        return true;
    }
    
    public Object getHelp()
    {
        return "help topic";
    }
    
    /**
     * Gives the Back button the initial focus, even though isBackButtonVisible reports false.
     */
    public int getButtonFocus ( )
    {
        return WizardPageAdapter.BACK_BUTTON;
    }
}
