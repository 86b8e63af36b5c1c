/*
 * Shows the wizard page where the user chooses how the printer connects (USB, Ethernet or
 * wireless) and turns that choice into the next page. On its first activation the page builds its
 * panel and pushes the stored password into the wizard session and into lpAdmin and Cups. It also
 * seeds session keys and writes a marker file in the home directory. The chosen type travels
 * through the session key "contype", which the panel's radio buttons and onNext write and
 * getNextWizardPage reads to pick the follow-on page.
 */
package melderia.apps.printerutility;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import melderia.apps.tools.cups.Cups;
import melderia.apps.tools.cups.lpAdmin;
import melderia.apps.ui.framework.WizardPageAdapter;

public class SelectConnectionType extends WizardPageAdapter
{
    /**
     * Takes effect only if setPassword is called before the first activation; later calls are
     * never forwarded to the session, lpAdmin or Cups.
     */
    private String m_password = "";
    private SelectConnectionTypePanel mainPanel;
    /**
     * Guards the one-time setup in onWizardPageActivate, so the panel is created and added only
     * once per page instance.
     */
    private boolean bActivated = false;
    /**
     * Read once, on first activation, to write "addqueue" as "true" or "false" into the session.
     */
    static public boolean mAddQueue = false;
    /**
     * Decides where a WIFI choice leads: MatchWifiIndicatorPU when true, NoWSUInstalled when
     * false.
     */
    static public boolean wsuInstalled = true;

    public void setPassword(String pwd)
    {
        this.m_password = pwd;
    }

    /**
     * Creates an empty file named printerutility_ready in HOME, falling back to the current
     * directory when HOME is unset. An existing file is truncated to zero length. Failures are
     * only printed and never stop activation.
     */
    private void byeNixstaller()
    {
        String szHome = System.getenv("HOME");
        if(szHome == null)
        {
            System.out.println("HOME var undefined");
            szHome = ".";
        }
        try
        {
            FileOutputStream fo = new FileOutputStream(szHome + "/printerutility_ready");
            fo.close();
        }
        catch (FileNotFoundException ex)
        {
            System.out.println("cannot write to home");
        }
        catch (IOException ex)
        {
            System.out.println("cannot write to home2");
        }
    }

    /**
     * The random UUID suffix makes the identifier different on every JVM start but fixed for the
     * run. Other pages reach this page through this static field.
     */
    public static String IDENTIFIER = "melderia.apps.ui.printerutility.SelectConnectionType" + ":" + UUID.randomUUID().toString();
    public SelectConnectionType()
    {
        super(IDENTIFIER);
    }

    @Override
    public boolean onWizardPageValidate()
    {
        return true;
    }

    @Override
    public void onNext()
    {
        // Copies the panel's current radio selection into "contype". An UNDEFINED selection
        // becomes "UNKNOWN", which getNextWizardPage does not match.
        SelectConnectionTypePanel.ConnectionType connectionType = this.mainPanel.getConnectionType();
        switch (connectionType)
        {
            case USB:
                getWizardService().set("contype", "USB");
                break;
            case WIFI:
                getWizardService().set("contype", "WIFI");
                break;
            case ETHERNET:
                getWizardService().set("contype", "ETHERNET");
                break;
            default:
                getWizardService().set("contype", "UNKNOWN");
        }
    }
    
    public void onBack()
    {
    }

    @Override
    public void onWizardPageActivate()
    {
        if(!bActivated)
        {
            bActivated = true;
            this.mainPanel = new SelectConnectionTypePanel(this);
            this.mainPanel.configureComponents();

            // The session, lpAdmin and Cups all receive the same password value here, before the
            // panel is shown.
            getWizardService().set("rootpassword", this.m_password);
            lpAdmin.setPassword(this.m_password);
            Cups.setPassword(this.m_password);
            // Seeds "contype" for the session. The radio listeners and onNext overwrite it with
            // the actual selection.
            getWizardService().set("contype", "USB");

            add(mainPanel);

            byeNixstaller();
            getWizardService().set("isprinterutility", "true");

            if(SelectConnectionType.mAddQueue)
                getWizardService().set("addqueue", "true");
            else
                getWizardService().set("addqueue", "false");
            getWizardService().setHelpButtonVisible(false);
        }
        else
        {
            // On later activations, Next is enabled for any real selection and disabled only when
            // the panel reports UNDEFINED.
            SelectConnectionTypePanel.ConnectionType connectionType = this.mainPanel.getConnectionType();
            switch (connectionType)
            {
                case USB:
                    getWizardService().setNextButtonEnable(true);
                    break;
                case WIFI:
                    getWizardService().setNextButtonEnable(true);
                    break;
                case ETHERNET:
                    getWizardService().setNextButtonEnable(true);
                    break;
                default:
                    getWizardService().setNextButtonEnable(false);
            }
        }

        // in case application running is simulation then disable navigation
        if(GlobalState.getInstance().isSimulation())
        {
            // Runs after both branches, so in simulation it overrides whatever Next state was just
            // set.
            getWizardService().setBackButtonEnable(false);
            getWizardService().setNextButtonEnable(false);
        }
        
        //indicate IP is not set here
        GlobalState.getInstance().m_useIP = false;
    }

    @Override
    public Object getWizardPageIdentifier()
    {
        return IDENTIFIER;
    }

    @Override
    public Object getNextWizardPage()
    {
        // Maps "contype" to the next page. For example, "WIFI" with wsuInstalled false yields
        // NoWSUInstalled.IDENTIFIER.
        String conType = (String)getWizardService().get("contype");
        if(conType.equals("USB"))
        {
            return ConnectUsbCable.IDENTIFIER;
        }
        else if(conType.equals("ETHERNET"))
        {
            return ConnectEthernetCable.IDENTIFIER;
        }
        else if(conType.equals("WIFI"))
        {
            if (wsuInstalled)
                return MatchWifiIndicatorPU.IDENTIFIER;
            else
                return NoWSUInstalled.IDENTIFIER;
        }
        else
        {
            // Reached for "UNKNOWN" or any other unmatched value.
            return null;
        }
    }
    
    /**
     * There is no page before this one. This matches isBackButtonEnabled and isBackButtonVisible
     * both returning false.
     */
    public Object getBackWizardPage()
    {
        return null;
    }

    @Override
    public boolean isNextButtonEnabled()
    {
        return true;
    }

    @Override
    public boolean isBackButtonEnabled()
    {
        return false;
    }

    @Override
    public boolean isHelpButtonVisible()
    {
        return false;
    }

    @Override
    public boolean isHelpButtonEnabled()
    {
        return false;
    }

    @Override
    public Object getHelp()
    {
        return "help topic";
    }

    @Override
    public boolean isBackButtonVisible()
    {
        return false;
    }

    @Override
    public int getButtonFocus()
    {
        // Gives initial keyboard focus to Next.
        return WizardPageAdapter.NEXT_BUTTON;
    }
 
}
