package melderia.apps.ui.framework;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

/**
 * Modal prompt for the administrator (root) password, shown on a PopupDialog with OK and Cancel.
 * The same instance may be shown again and again.
 */
public class AdminPasswordDialog extends JPanel implements IPopupPage
{
    private Frame parent;
    private JLabel message = new JLabel ();
    private JPasswordField password = new JPasswordField (20);
    private ResourceBundle bundle = ResourceBundle.getBundle ("melderia/apps/ui/framework/FrameworkUI");

    /**
     * @param parent the owner of the dialog, may be null
     * @param modal the prompt is always modal, as PopupDialog is
     */
    public AdminPasswordDialog (Frame parent, boolean modal)
    {
        super (new GridLayout (2, 1, 0, 10));
        this.parent = parent;
        setBorder (BorderFactory.createEmptyBorder (60, 30, 20, 30));
        setPreferredSize (new Dimension (620, 200));
        JPanel field = new JPanel (new FlowLayout (FlowLayout.LEFT, 0, 0));
        field.add (password);
        add (message);
        add (field);
    }

    /**
     * Shows the prompt and waits for the answer.
     * @param isInitialLaunch false after a wrong password: the prompt then says so
     * @return the password entered, or null when the prompt is cancelled or closed
     */
    public String showIt (boolean isInitialLaunch)
    {
        message.setText (bundle.getString (isInitialLaunch ? "Enter_Administrator_Password" : "Wrong_Administrator_Password"));
        password.setText ("");
        String answer = PopupDialog.showModal (parent, bundle.getString ("Administrator_Password"), this, this, PopupDialog.OKCANCEL_OPTION);
        return answer.equals (PopupDialog.OK_ACTION_COMMAND) ? new String (password.getPassword ()) : null;
    }

    public void onInit (PopupDialog dialog)
    {
        SwingUtilities.invokeLater (password::requestFocusInWindow);
    }

    public void onOk ()
    {
    }

    public void onCancel ()
    {
    }

    public void onRetry ()
    {
    }
}
