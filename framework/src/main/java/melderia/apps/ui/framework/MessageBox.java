package melderia.apps.ui.framework;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Modal message dialogs in the framework look: a heading and a text, with an icon, on a
 * PopupDialog. The icon types are 2 = error, 3 = information, 4 = question.
 */
public class MessageBox extends JPanel implements IPopupPage
{

    private MessageBox (String text1, String text2, int iconType)
    {
        super (new BorderLayout (20, 0));
        setBorder (BorderFactory.createEmptyBorder (40, 30, 20, 30));
        setPreferredSize (new Dimension (620, 300));
        JPanel texts = new JPanel (new GridLayout (2, 1, 0, 10));
        texts.add (new JLabel (text1));
        texts.add (new JLabel (text2));
        add (new JLabel (icon (iconType)), BorderLayout.WEST);
        add (texts, BorderLayout.CENTER);
    }

    private static Icon icon (int iconType)
    {
        switch (iconType) {
            case 2:
                return UIManager.getIcon ("OptionPane.errorIcon");
            case 3:
                return UIManager.getIcon ("OptionPane.informationIcon");
            case 4:
                return UIManager.getIcon ("OptionPane.questionIcon");
            default:
                return null;
        }
    }

    /**
     * Shows the message and waits for the answer.
     * @return PopupDialog.OK_ACTION_COMMAND for OK or Yes, PopupDialog.CANCEL_ACTION_COMMAND for
     * Cancel, No or the close box.
     */
    public static String showModal (Frame parent, String title, String text1, String text2, int iconType, int buttonOption)
    {
        MessageBox box = new MessageBox (text1, text2, iconType);
        return PopupDialog.showModal (parent, title, box, box, buttonOption);
    }

    /**
     * The confirmation form of showModal, used by the wizard before it closes.
     */
    public static String showModalNotification (Frame parent, String title, String text1, String text2, int iconType, int buttonOption)
    {
        return showModal (parent, title, text1, text2, iconType, buttonOption);
    }

    public void onInit (PopupDialog dialog)
    {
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
