package melderia.apps.ui.framework;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * This class is used to handle a popup dialog box. It supports several button
 * layouts such as OK/Cancel, OK only, Cancel only, Retry/Cancel and Yes/No.
 */
public class PopupDialog extends JDialog implements java.awt.event.ActionListener, java.beans.PropertyChangeListener
{
    private static final Logger logger = Logger.getLogger (PopupDialog.class.getPackage().getName());

    /**
     * This is a reference to the popup page that contains the page that we
     * want to show within a popup dialog. This reference is held so that we
     * can notify the page if the user presses the OK or CANCEL button.
     */
    private IPopupPage page = null;
    
    /**
     * The OK_ACTION_COMMAND generates the "OK" event for the button.
     */
    public static final String OK_ACTION_COMMAND = "OK";

    /**
     * The CANCEL_ACTION_COMMAND generates the "Cancel" event after the button.
     */
    public static final String CANCEL_ACTION_COMMAND = "CANCEL";

    /**
     * The RETRY_ACTION_COMMAND generates the "Retry" event after the button.
     */
    public static final String RETRY_ACTION_COMMAND = "RETRY";

    /**
     * The OKCANCEL_OPTION displays two buttons "OK" and "Cancel".
     */
    public static final int OKCANCEL_OPTION      = 1;
    
    /**
     * The OKONLY_OPTION displays only one button "OK".
     */
    public static final int OKONLY_OPTION        = 2;
    
    /**
     * The CANCELONLY_OPTION displays only one button "Cancel".
     */
    public static final int CANCELONLY_OPTION    = 3;

    /**
     * The RETRYCANCEL_OPTION displays two buttons "Retry" and "Cancel".
     */
    public static final int RETRYCANCEL_OPTION   = 4;

    /**
     * The RETRYONLY_OPTION is handled like the default "OK" and "Cancel" layout.
     */
    public static final int RETRYONLY_OPTION     = 5;

    /**
     * The YESNO_OPTION displays two buttons "Yes" and "No".
     */
    public static final int YESNO_OPTION     = 6;

    /**
     * The textual action command is used to store the "OK", "Cancel" or
     * "Retry" action command from the popup.
     */
    private String buttonActionCommand = CANCEL_ACTION_COMMAND;

    /**
     * This option value is used to determine the per button action commands.
     * We can't always set the buttons disabled or enabled based on default true for display.
     */
    private int buttonOption = OKCANCEL_OPTION;

    // Variables declaration - do not modify
    private JButton button1;
    private JButton button2;
    private JLabel jLabelRibbon;
    private JPanel jPanelButtons;
    private JPanel jPanelPopup;
    private JPanel jPanelRibbon;

    static {
        // Runs once when the class loads and switches the whole application to the cross-platform
        // look and feel, affecting every Swing component created afterwards. A failure is only
        // logged, so dialogs still open with the current look and feel.
        try {
            javax.swing.UIManager.setLookAndFeel (javax.swing.UIManager.getCrossPlatformLookAndFeelClassName());
        }catch (ClassNotFoundException e) {
            logger.log (java.util.logging.Level.SEVERE, "[EXCEPTION THROWN]", e);
        }catch (UnsupportedLookAndFeelException e) {
            logger.log (java.util.logging.Level.SEVERE, "[EXCEPTION THROWN]", e);
        }catch (InstantiationException e) {
            logger.log (java.util.logging.Level.SEVERE, "[EXCEPTION THROWN]", e);
        }catch (IllegalAccessException e) {
            logger.log (java.util.logging.Level.SEVERE, "[EXCEPTION THROWN]", e);
        }
    }

    /** Creates new form PopupDialog */
    private PopupDialog (Frame parent, IPopupPage page, boolean modal) {
        // initComponents must run first, because initializeBanner and the listener registration
        // below use the components it creates.
        super (parent, modal);
        initComponents ();
        initializeBanner ();
        // Replaces the size chosen by pack in initComponents. It must come before
        // setWindowPosition, which centres the dialog using its current bounds.
        setSize (650,450);
        setResizable (false);
        button1.addActionListener (this);
        button2.addActionListener (this);
        setWindowPosition ();
        this.page = page;
        // Overrides the DO_NOTHING_ON_CLOSE set in initComponents. The window listener still runs
        // before the dispose and records CANCEL.
        setDefaultCloseOperation (DISPOSE_ON_CLOSE);
        // setting up the Enter input key to listen to all buttons (like Tab key)
        javax.swing.InputMap im = (javax.swing.InputMap)UIManager.get("Button.focusInputMap");
        // This input map is shared by every button using the current look and feel, so Enter
        // presses the focused button everywhere in the application, not only here.
        im.put (javax.swing.KeyStroke.getKeyStroke("ENTER"), "pressed");
        im.put (javax.swing.KeyStroke.getKeyStroke("released ENTER"), "released");       
    }

    private void initializeBanner (){
        String manufacturer = melderia.apps.tools.config.ReleaseConfig.getManufacturer();
        if (manufacturer != null && (manufacturer.equals("Dell") || manufacturer.equals("PRINK") || manufacturer.equals("Ecoly") || manufacturer.equals("Printer") || manufacturer.contains("KODAK")))
                jLabelRibbon.setIcon (new ImageIcon (getClass().getResource("/melderia/apps/ui/framework/images/ribbon_generic.png")));
        else
                jLabelRibbon.setIcon (new ImageIcon (getClass().getResource("/melderia/apps/ui/framework/images/ribbon.png")));
        jPanelRibbon.add (jLabelRibbon);
    }
    
    
    /**
     * This method will set the initial window position of the dialog.
     */
    private void setWindowPosition () {
        // For example, a 650x450 dialog on a 1920x1080 screen is placed at (635, 315).
        Dimension screenDimension = getToolkit().getScreenSize ();
        Rectangle rect = this.getBounds ();
        this.setLocation ((screenDimension.width - rect.width) / 2, (screenDimension.height - rect.height) / 2);
        requestFocus ();
    }
    
    /**
     * This method will show the dialog after setting its state based on a
     * series of flags to set the text and action commands. It is important
     * to note that this method will set the dialog to modal, and it will
     * not return until the user has pressed one of the button actions like
     * OK or Cancel. This commonly shown modal dialog will be centered on
     * the screen.
     * 
     * @param parent the component responsible for placing the dialog on the GUI
     * @param title the title text that will show up in the top title bar
     * @param panel the panel with the information elements to show
     * @param page a callback page to notify that OK or Cancel was selected
     * @param buttonOption determines the layout of the buttons displayed
     * @return the action command that was selected.
     */
    public static String showModal (Frame parent, String title, JPanel panel, IPopupPage page, int buttonOption) {
        // page must not be null: onInit is called on it directly, and every button click calls
        // back into it.
        PopupDialog popupBox = new PopupDialog (parent, page, true);
        popupBox.setTitle (title);
        popupBox.jPanelPopup.add (panel);
        popupBox.initializeOption (buttonOption);
        // Must be stored before onInit, because enableOKButton, which the page may call there,
        // decides from this field which button it controls.
        popupBox.buttonOption = buttonOption;
        page.onInit (popupBox);
        // The dialog is modal, so this blocks until a button, the close box or a CANCEL property
        // change disposes it.
        popupBox.setVisible (true);
        popupBox.dispose();
        // The preset from initializeOption is returned only if the dialog closed some other way. A
        // button click, closing the window or a CANCEL property change each overwrite it first.
        return popupBox.buttonActionCommand;
    }

    /**
     * Only OKCANCEL_OPTION and OKONLY_OPTION have an OK button here. For every other option,
     * including YESNO_OPTION, this call has no effect.
     */
    public void enableOKButton (boolean flag)
    {
        switch (buttonOption) {
            case OKCANCEL_OPTION:
            case OKONLY_OPTION:
                button1.setEnabled (flag);
                break;
            case CANCELONLY_OPTION:
            case RETRYONLY_OPTION:
            case RETRYCANCEL_OPTION:
            default:
        }
    }
    
    /**
     * This method will do the actual setup of the buttons. It will set
     * the text of the buttons as well as set the action commands and
     * enable the action. It will hide any buttons if they are not used
     * for the given button OK or cancel combination.
     */
    private void initializeOption (int buttonOption) {
        // Every key read below must exist in this bundle, otherwise getString throws
        // MissingResourceException before the dialog is shown.
        ResourceBundle bundle = ResourceBundle.getBundle ("melderia/apps/ui/framework/FrameworkUI");
        switch (buttonOption) {
            case OKCANCEL_OPTION:
                button1.setText (bundle.getString("OK"));
                button2.setText (bundle.getString("Cancel"));
                button1.setActionCommand (OK_ACTION_COMMAND);
                button2.setActionCommand (CANCEL_ACTION_COMMAND);
                button1.setVisible (true);
                button2.setVisible (true);
                buttonActionCommand = OK_ACTION_COMMAND;
                break;
            case OKONLY_OPTION:
                button1.setText (bundle.getString("OK"));
                button1.setActionCommand (OK_ACTION_COMMAND);
                button1.setVisible (true);
                button2.setVisible (false);
                buttonActionCommand = OK_ACTION_COMMAND;
                break;
            case CANCELONLY_OPTION:
                button1.setText (bundle.getString("Cancel"));
                button1.setActionCommand (CANCEL_ACTION_COMMAND);
                button1.setVisible (true);
                button2.setVisible (false);
                buttonActionCommand = CANCEL_ACTION_COMMAND;
                break;
            case RETRYCANCEL_OPTION:
                button1.setText (bundle.getString("Retry"));
                button2.setText (bundle.getString("Cancel"));
                button1.setActionCommand (RETRY_ACTION_COMMAND);
                button2.setActionCommand (CANCEL_ACTION_COMMAND);
                button1.setVisible (true);
                button2.setVisible (true);
                buttonActionCommand = RETRY_ACTION_COMMAND;
                break;
            // Yes and No reuse the OK and CANCEL commands, so callers compare against those and
            // the page receives onOk or onCancel.
            case YESNO_OPTION:
                button1.setText (bundle.getString("Yes"));
                button2.setText (bundle.getString("No"));
                button1.setActionCommand (OK_ACTION_COMMAND);
                button2.setActionCommand (CANCEL_ACTION_COMMAND);
                button1.setVisible (true);
                button2.setVisible (true);
                buttonActionCommand = OK_ACTION_COMMAND;
                break;
            // Also reached by RETRYONLY_OPTION, which therefore gets the OK and Cancel layout.
            default:
                button1.setText (bundle.getString("OK"));
                button2.setText (bundle.getString("Cancel"));
                button1.setActionCommand (OK_ACTION_COMMAND);
                button2.setActionCommand (CANCEL_ACTION_COMMAND);
                button1.setVisible (true);
                button2.setVisible (true);
                buttonActionCommand = OK_ACTION_COMMAND;
        }
    }
    
    /**
     * This action method will capture the response of the user from the
     * popup dialog box. It will dispose of the popup once the user has
     * clicked a button. It will determine whether the user selected the
     * OK, CANCEL or RETRY button.
     */
    public void actionPerformed (java.awt.event.ActionEvent evt) {
        // Stored before notifying the page; this is the value showModal returns.
        buttonActionCommand = evt.getActionCommand();

        if (buttonActionCommand.equals(PopupDialog.OK_ACTION_COMMAND))
            page.onOk();
        else if (buttonActionCommand.equals(PopupDialog.CANCEL_ACTION_COMMAND))
            page.onCancel ();
	else if (buttonActionCommand.equals(PopupDialog.RETRY_ACTION_COMMAND))
            page.onRetry ();

        // Disposing ends the modal wait in showModal. A command that matches none of the three
        // still closes the dialog without notifying the page.
        dispose();
    }
    
    private void initComponents ()//GEN-BEGIN:initComponents
    {
        jPanelRibbon = new JPanel();
        jLabelRibbon = new JLabel();
        jPanelPopup = new JPanel();
        jPanelButtons = new JPanel();
        button1 = new JButton();
        button2 = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setFont(new Font("Dialog", 0, 10));
        setMinimumSize(new java.awt.Dimension(650, 450));
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // Absolute positioning: the ribbon takes y 0 to 50, the content panel 50 to 380 and the
        // buttons 380 to 430, all 650 wide.
        getContentPane().setLayout(null);

        jPanelRibbon.setLayout(null);

        jLabelRibbon.setIcon(new ImageIcon(getClass().getResource("/melderia/apps/ui/framework/images/ribbon.png")));
        jPanelRibbon.add(jLabelRibbon);
        jLabelRibbon.setBounds(0, 0, 650, 50);

        getContentPane().add(jPanelRibbon);
        jPanelRibbon.setBounds(0, 0, 650, 50);

        getContentPane().add(jPanelPopup);
        jPanelPopup.setBounds(0, 50, 650, 330);

        jPanelButtons.setLayout(new FlowLayout(FlowLayout.RIGHT, 15, 0));

        // Placeholder text that initializeOption replaces. A hidden button2 keeps it.
        button1.setText("null");
        button1.setMaximumSize(new java.awt.Dimension(115, 40));
        button1.setMinimumSize(new java.awt.Dimension(115, 40));
        button1.setPreferredSize(new java.awt.Dimension(115, 35));
        jPanelButtons.add(button1);

        button2.setText("null");
        button2.setMaximumSize(new java.awt.Dimension(115, 40));
        button2.setMinimumSize(new java.awt.Dimension(115, 40));
        button2.setPreferredSize(new java.awt.Dimension(115, 35));
        jPanelButtons.add(button2);

        getContentPane().add(jPanelButtons);
        jPanelButtons.setBounds(0, 380, 650, 50);

        pack();
    }//GEN-END:initComponents

    public void propertyChange(PropertyChangeEvent evt) {
            // Only a property named CANCEL closes the dialog, and the page is not told through
            // onCancel.
            if (evt.getPropertyName().equals("CANCEL")) {
                buttonActionCommand = "CANCEL";
                dispose();
            }
    }
    
    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        // Closing the window counts as Cancel for the return value of showModal, but onCancel is
        // not called on the page.
        buttonActionCommand = "CANCEL";
        dispose();
    }//GEN-LAST:event_formWindowClosing


}
