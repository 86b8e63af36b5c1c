package melderia.apps.ui.framework;

import java.awt.Frame;
import java.util.ResourceBundle;

/**
 * Asks, with Yes and No, whether the installation is to be abandoned.
 */
public class AbortInstallation
{
    private Frame parent;

    /**
     * @param parent the owner of the dialog, may be null
     * @param modal the question is always modal, as PopupDialog is
     */
    public AbortInstallation (Frame parent, boolean modal)
    {
        this.parent = parent;
    }

    /**
     * @return true when the user answers Yes
     */
    public boolean isAbortInstallation ()
    {
        ResourceBundle bundle = ResourceBundle.getBundle ("melderia/apps/ui/framework/FrameworkUI");
        String answer = MessageBox.showModalNotification (parent, bundle.getString ("Cancel_Installation"),
            bundle.getString ("Are_You_Sure"), " ", 4, PopupDialog.YESNO_OPTION);
        return answer.equals (PopupDialog.OK_ACTION_COMMAND);
    }
}
