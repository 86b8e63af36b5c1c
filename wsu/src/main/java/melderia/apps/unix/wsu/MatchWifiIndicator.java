/*
 * A wizard page shows one of three panel variants, chosen by the wizard's "panelType" value, and
 * routes the wizard by the wifi indicator colour that panel reports. Activation resolves the back
 * target once and rebuilds the panel whenever panelType has changed. onNext writes the colour
 * class into "wifi_color", records this page under SITELISTBACKPAGE and sets REFRESHPRINTERLIST.
 * getNextWizardPage maps the same colour to the next page. mainPanel is null until a panel is
 * built, so the colour methods depend on activation having built one.
 */
package melderia.apps.unix.wsu;

import java.util.UUID;

import javax.swing.JPanel;

import melderia.apps.ui.framework.WizardPageAdapter;

public class MatchWifiIndicator extends WizardPageAdapter
{
    private MatchWifiIndicatorPanel mainPanel = null;
    private String panelType = "";
    /**
     * Static with a random UUID suffix, so the identifier is fixed for the class within one run
     * but differs between runs.
     */
    public static String IDENTIFIER = "melderia.apps.unix.wsu.MatchWifiIndicator:" + UUID.randomUUID().toString(); 
    private String backIDENTIFIER = null;
    public MatchWifiIndicator()
    {
        super(IDENTIFIER);
    }
    
    @Override
    public void onNext() {
              
        // GREEN_ALERT and ORANGE both give "green_alert", and GREY and OFF both give "grey"; any
        // other value, such as UNDEFINED, gives "unknown".
        switch (mainPanel.getWifiSignalColor()) {
            case GREEN_ALERT:
            case ORANGE:
                getWizardService().set("wifi_color", "green_alert");
                break;
            case GREEN:
                getWizardService().set("wifi_color", "green");
                break;
            case GREY:
            case OFF:
                getWizardService().set("wifi_color", "grey");
                break;
            default:
                getWizardService().set("wifi_color", "unknown");
        } 
       
        // Writes the same key that onWizardPageActivate reads for its back target.
        getWizardService().set("SITELISTBACKPAGE", IDENTIFIER);
        getWizardService().set("REFRESHPRINTERLIST",true);      
    }

    @Override
    public void onBack()
    {
    }
    
    @Override
    public void onWizardPageActivate(){
        // The back target is resolved only once per instance: SITELISTBACKPAGE if set, else
        // UsbConnectPage. Later writes of that key, including the one in onNext, do not change it.
        if (backIDENTIFIER == null) {
            if (getWizardService().get("SITELISTBACKPAGE") != null) {
                backIDENTIFIER = (String) getWizardService().get("SITELISTBACKPAGE");
            } 
            else {
                backIDENTIFIER = UsbConnectPage.IDENTIFIER;
            }
        }
        // The panelType field starts as "", so the first activation builds a panel whenever the
        // stored value differs from the empty string.
        if (!getWizardService().get("panelType").equals(panelType)) {
            panelType = (String) getWizardService().get("panelType");
            // "button" selects variant B and "legacy" selects the legacy variant; any other value
            // selects the TS variant.
            if (panelType.equals("button")) {
                mainPanel = new MatchWifiIndicatorPanelB(this);
            }
            else if (panelType.equals("legacy")) {
                mainPanel = new MatchWifiIndicatorPanelLegacy(this);
            } 
            else {
                mainPanel = new MatchWifiIndicatorPanelTS(this);
            }
            mainPanel.configureComponents();
            this.removeAll(); 
            this.add((JPanel)mainPanel);   
            String wifiStatus = (String) this.getWizardService().get("wificonfigured");
            // When "wificonfigured" is "true", the new panel is preselected to GREY.
            if (wifiStatus != null && wifiStatus.equals("true") ) {
                mainPanel.selectIndicatorColor(MatchWifiIndicatorPanel.WifiIndicatorColor.GREY);        
            }
      
        } else {
            // On re-activation with the same panel type, the Next button is enabled for any of the
            // five listed colours and disabled for any other value.
            MatchWifiIndicatorPanel.WifiIndicatorColor color = mainPanel.getWifiSignalColor();
            if (color == MatchWifiIndicatorPanel.WifiIndicatorColor.GREY 
                || color == MatchWifiIndicatorPanel.WifiIndicatorColor.OFF
                || color == MatchWifiIndicatorPanel.WifiIndicatorColor.ORANGE 
                || color == MatchWifiIndicatorPanel.WifiIndicatorColor.GREEN_ALERT
                || color == MatchWifiIndicatorPanel.WifiIndicatorColor.GREEN ) {
                this.getWizardService().setNextButtonEnable(true);
            } else {
                this.getWizardService().setNextButtonEnable(false);
            }
        }       
        // Runs after both branches, so Next always ends up enabled when the page is activated.
        this.getWizardService().setNextButtonEnable(true); 
    }
    
    @Override
    public Object getWizardPageIdentifier(){
        return IDENTIFIER;
    }
    
    @Override
    public Object getNextWizardPage() {
        // GREEN leads to FinishPage. GREEN_ALERT, ORANGE, GREY and OFF lead to SiteListPage. Any
        // other colour returns UsbConnectPage and disables Next.
        MatchWifiIndicatorPanel.WifiIndicatorColor color = mainPanel.getWifiSignalColor();
        switch (color) {
            case GREEN_ALERT:
            case ORANGE:
                this.getWizardService().setNextButtonEnable(true);
                return SiteListPage.IDENTIFIER;
            case GREEN:
                this.getWizardService().setNextButtonEnable(true);
                return FinishPage.IDENTIFIER;
            case GREY:
            case OFF:  
                this.getWizardService().setNextButtonEnable(true);
                return SiteListPage.IDENTIFIER;
            default:
                this.getWizardService().setNextButtonEnable(false);
                return UsbConnectPage.IDENTIFIER;
        }
    }
    
    @Override
    public Object getBackWizardPage() {
        
        return this.backIDENTIFIER;
    }
   
    @Override
    public boolean isNextButtonEnabled() {
        return false;
    }

    @Override
    public boolean isBackButtonEnabled() {
        return true;
    }

    @Override
    public boolean isBackButtonVisible() {
        return true;
    }

    @Override
    public boolean isHelpButtonVisible() {
        return false;
    }

    @Override
    public boolean isHelpButtonEnabled() {
        return true;
    }

    @Override
    public Object getHelp() {
        return "help topic";
    }

    @Override
    public int getButtonFocus() {
        return BACK_BUTTON;
    }
}
