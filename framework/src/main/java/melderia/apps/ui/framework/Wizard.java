package melderia.apps.ui.framework;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/** The Wizard component.
 *
 */

public final class Wizard
        implements
        IWizardView,
        PropertyChangeListener,
        WindowListener {

    private static final Logger logger = Logger.getLogger(Wizard.class.getPackage().getName());

    // The wizard model.
    private IWizardModel model = null;

    // The wizard controller
    private AbstractWizardController controller = null;

    // The wizard's major div or center panel.
    private JPanel wizardPanel = new JPanel();

    // The CardLayout
    private CardLayout wizardCard = new CardLayout();

    // The panel to place the command buttons
    private JPanel commandButtonPane = new JPanel();

    // The action command definations

    /** The String constant for the name of the help button */
    public static final String WIZARD_BUTTON_HELP = "HelpActionCommand";

    /** The String constant for the name of the next button */
    public static final String WIZARD_BUTTON_NEXT = "NextActionCommand";

    /** The String constant for the name of the back button */
    public static final String WIZARD_BUTTON_BACK = "BackActionCommand";

    /**
     * These are defaults only; the static block replaces every label from the resource bundle when
     * the class loads.
     */
    private static String WIZARD_BUTTON_HELP_TEXT = "Cancel";
    private static String WIZARD_BUTTON_NEXT_TEXT = "Next";
    private static String WIZARD_BUTTON_FINISH_TEXT = "Finish";
    private static String WIZARD_BUTTON_BACK_TEXT = "Back";
    private static String WIZARD_BUTTON_DISAGREE_TEXT = "Disagree";
    private static String WIZARD_BUTTON_AGREE_TEXT = "Agree";

    private String title = "";

    private JButton helpButton = new JButton();

    private JButton backButton = null;
    private JButton nextButton = null;

    // The wizard service
    private IWizardService service = null;

    /**
     * Pages on which closing the window asks for confirmation. The list only grows, and adding a
     * page twice has no further effect.
     */
    private List<WizardPageAdapter> pageToNotify = new ArrayList<>();
    /**
     * Page on which closing the window is ignored without asking; only one page is held at a time.
     */
    private WizardPageAdapter pageToDisable = null;
    /**
     * When true, closing asks for confirmation on every page.
     */
    private boolean notifyPages = false;

    private JDialog wizardDialog = null;

    /** The constructor
     * @param title The title of the wizard.
     */
    public Wizard(final String title){
        // The cast picks the JFrame constructor, because a bare null matches both the JFrame and
        // the JDialog overloads and would not compile. With no owner, Swing gives the dialog a
        // hidden shared frame.
        this((JFrame) null, title);
    }

    /** The constructor
     * @param parent  The parent UI component, which would work as the
     * parent of the Dialog that hosts the wizard
     * @param title The title of the wizard.
     */
    public Wizard(final JFrame parent, final String title){
        super();
        // The order matters. setTitle writes to the dialog, and initializeWizardComponents
        // attaches listeners to the Back and Next buttons that initializeUIComponents creates.
        this.wizardDialog = new JDialog(parent);
        this.setTitle(title);
        this.initializeUIComponents();
        this.initializeWizardComponents();

        // Each parent constructor creates the shared page service and registers for window events.
        // addWizardPage hands this service to every page, so it must exist before pages are added.
        this.service = new WizardPageAdapter.WizardService(this);

        // Register as a Window listener.
        // Multiple listeners can be added to a single component. You don't need to remove
        // the previous
        // listener if you add a new one.
        this.wizardDialog.addWindowListener(this);
    }

    /** The constructor
     * @param parent The parent UI component, needs to be
     *               a JDialog component.
     * @param title The title of the wizard.
     */
    public Wizard(JDialog parent, final String title){
        super();
        // Same order as the JFrame constructor, for the same reasons.
        this.wizardDialog = new JDialog(parent);
        this.setTitle(title);
        this.initializeUIComponents();
        this.initializeWizardComponents();
        this.service = new WizardPageAdapter.WizardService(this);
        this.wizardDialog.addWindowListener(this);
    }

    /** Set the title of the Wizard dialog.
     *
     * @param title The String representing the title of the
     * Dialog.
     */
    public void setTitle(final String title){
        this.title = title;
        this.wizardDialog.setTitle(this.title);
    }

    static{

        // Setting look and feel

        ResourceBundle bundle =
                ResourceBundle.getBundle("melderia/apps/ui/framework/FrameworkUI");
        // This runs once when the class loads. A missing bundle or key throws and the class fails
        // to initialize, so every label key must exist.
        WIZARD_BUTTON_HELP_TEXT = bundle.getString("Help");
        WIZARD_BUTTON_NEXT_TEXT = bundle.getString("Next");
        WIZARD_BUTTON_FINISH_TEXT = bundle.getString("Finish");
        WIZARD_BUTTON_BACK_TEXT = bundle.getString("Back");
        WIZARD_BUTTON_DISAGREE_TEXT = bundle.getString("Disagree");
        WIZARD_BUTTON_AGREE_TEXT = bundle.getString("Agree");

        try{
            // The look and feel is process-wide, so this changes every Swing window created
            // afterwards, not only the wizard. On failure the error is logged and the current look
            // and feel stays.
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        }catch(ClassNotFoundException e){
            logger.log(Level.SEVERE, "[EXCEPTION THROWN]", e);
        } catch(UnsupportedLookAndFeelException e){
            logger.log(Level.SEVERE, "[EXCEPTION THROWN]", e);
        }catch(InstantiationException e){
            logger.log(Level.SEVERE, "[EXCEPTION THROWN]", e);
        }catch(IllegalAccessException e){
            logger.log(Level.SEVERE, "[EXCEPTION THROWN]", e);
        }
        
        // This input map is shared by the buttons of the current look and feel, so Enter presses
        // whichever button has focus anywhere in the application. It is read after setLookAndFeel
        // so that it belongs to the new look and feel.
        InputMap im = (InputMap) UIManager.get("Button.focusInputMap");
        im.put(KeyStroke.getKeyStroke("ENTER"), "pressed");
        im.put(KeyStroke.getKeyStroke("released ENTER"), "released");
    }

    /** Initialize the wizard components.
     */
    private void initializeWizardComponents(){

        this.controller = new WizardController(this);
        this.model = new WizardModel(this);

        // register for the Model change notification
        this.model.addPropertyChangeListener(this);

        // register for button events
          this.helpButton.addActionListener(this.controller);
        this.backButton.addActionListener(this.controller);
        this.nextButton.addActionListener(this.controller);
        setupKeyboardShortcuts();
    }

    private void setupKeyboardShortcuts(){
        // getKeyStroke returns null for a string it cannot parse, hence the check.
        final KeyStroke ks = KeyStroke.getKeyStroke("F1");
        if(ks != null){
            // WHEN_IN_FOCUSED_WINDOW makes F1 work whichever component in the dialog has focus.
            // doClick fires the normal action listeners, so F1 goes through the controller like a
            // mouse click.
            this.helpButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(ks, "F1");
            this.helpButton.getActionMap().put("F1", new AbstractAction(){
                @Override
                public void actionPerformed(final ActionEvent e){
                    Wizard.this.helpButton.doClick();
                }
            });
        } else{
            logger.warning("KeyStroke for F1 is invalid!");
        }
    }

    /** Initialize the UI components.
     */
    private void initializeUIComponents(){

        // show and showModal fix the dialog at 650 x 475, so pages must fit in the center area
        // above the button row.
        this.wizardDialog.setResizable(false);
        Container container = this.wizardDialog.getContentPane();
        container.setLayout(new BorderLayout());

        this.nextButton = new JButton();
        this.backButton = new JButton();

        // set the action commands
        this.helpButton.setActionCommand(WIZARD_BUTTON_HELP);
        this.backButton.setActionCommand(WIZARD_BUTTON_BACK);
        this.nextButton.setActionCommand(WIZARD_BUTTON_NEXT);

        // set the size
        this.helpButton.setPreferredSize(new Dimension(140,30));
        this.nextButton.setPreferredSize(new Dimension(140,30));
        this.backButton.setPreferredSize(new Dimension(140,30));

        // set the text
        this.helpButton.setText(WIZARD_BUTTON_HELP_TEXT);
        this.backButton.setText(WIZARD_BUTTON_BACK_TEXT);
        this.nextButton.setText(WIZARD_BUTTON_NEXT_TEXT);

        // setup the command button panel
        this.commandButtonPane.setLayout(new GridLayout(1,2));

        // Two equal grid cells hold Help at the left and Back and Next at the right, with 5 pixels
        // between buttons and 10 above and below.
        JPanel helpButtonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5 , 10));
        helpButtonPanel.add(this.helpButton);
        this.commandButtonPane.add(helpButtonPanel);
        JPanel navigationPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5 , 10));
        navigationPanel.add(this.backButton);
        navigationPanel.add(this.nextButton);
        this.commandButtonPane.add(navigationPanel);

        // setup the major div
        this.wizardPanel.setLayout(this.wizardCard);

        // layout the components
        container.add(this.wizardPanel, BorderLayout.CENTER);
        container.add(this.commandButtonPane, BorderLayout.SOUTH);
    }

    /** Show the UI componnents.
     */
    @Override
    public void show(){

        // setVisible on a modal dialog blocks the caller until the dialog is hidden or disposed,
        // so show returns only after the wizard ends.
        this.wizardDialog.setModal(true);
        this.wizardDialog.setSize(650,475);
        // A null reference component centers the dialog on the screen.
        this.wizardDialog.setLocationRelativeTo(null);
        this.wizardDialog.setVisible(true);
    }

    /** Show the UI componnents.
     * @param isModal Sets the modal property of the dialog
     * at runtime.
     */
    public void showModal(final boolean isModal){

        // With false, setVisible returns at once and the caller keeps running while the wizard is
        // open.
        this.wizardDialog.setModal(isModal);
        this.wizardDialog.setSize(650,475);
        this.wizardDialog.setLocationRelativeTo(null);
        this.wizardDialog.setVisible(true);
    }

    /** Returns the wizard model
     *
     */
    @Override
    public IWizardModel getModel(){
        return this.model;
    }

    /** Set/reset the enable state of the next button
     *@param enable If true the button will be enabled otherwise it will be disabled.
     */
    @Override
    public void setNextButtonEnable(final boolean enable){
        this.nextButton.setEnabled(enable);
    }

    /** Set/reset the enable state of the back button
     *@param enable If true the button will be enabled otherwise it will be disabled.
     */
    @Override
    public void setBackButtonEnable(final boolean enable){
        this.backButton.setEnabled(enable);
    }

    /** Closes the wizard
     */
    @Override
    public void close(){
        this.wizardDialog.dispose();
    }

    /** Activate the page identified by pageIdentifier.
     *@param pageIdentifier The identifier of the page. The identifier is passed
     *by reference not by value.
     */
    @Override
    public void setCurrentWizardPage(final Object pageIdentifier){
        // A null identifier is ignored and leaves the current page active.
        if(pageIdentifier != null){
            // The lifecycle order is: the leaving page gets postWizardPageActivate, then the new
            // page gets preWizardPageActivate before its card is shown and onWizardPageActivate
            // after.
            IWizardPage currentPage = this.model.getCurrentWizardPage();
            if(currentPage != null){
                currentPage.postWizardPageActivate();
            }
            this.model.setCurrentWizardPage(pageIdentifier);
            IWizardPage currentWizardPage = this.model.getCurrentWizardPage();
            currentWizardPage.preWizardPageActivate();
            // Cards are named by the identifier's string form, so it must equal the name used in
            // addWizardPage.
            this.wizardCard.show(this.wizardPanel, currentWizardPage.getWizardPageIdentifier().toString());
            currentWizardPage.onWizardPageActivate();
        }
    }

    @Override
    public void addWizardPage(final WizardPageAdapter page){
        // CardLayout accepts only a String constraint and throws IllegalArgumentException
        // otherwise, so page identifiers must be Strings. The first page added is the card shown
        // at first.
        this.wizardPanel.add(page,page.getWizardPageIdentifier());
        // A page may call getWizardService only from here on; before this line the call throws.
        page.setWizardService(this.service);
        this.model.addWizardPage(page);
    }


    @Override
    public void propertyChange(final PropertyChangeEvent evt){
        // Only BUTTON_STATE_CHANGE is handled. It copies the current page's button states, so a
        // current page must be set before the model fires it.
        if(evt.getPropertyName().equals("BUTTON_STATE_CHANGE")){
            this.helpButton.setEnabled(this.model.getCurrentWizardPage().isHelpButtonEnabled());
            this.nextButton.setEnabled(this.model.getCurrentWizardPage().isNextButtonEnabled());
            this.backButton.setEnabled(this.model.getCurrentWizardPage().isBackButtonEnabled());

            this.helpButton.setVisible(this.model.getCurrentWizardPage().isHelpButtonVisible());
            this.nextButton.setVisible(this.model.getCurrentWizardPage().isNextButtonVisible());
            this.backButton.setVisible(this.model.getCurrentWizardPage().isBackButtonVisible());

            // NO_BUTTON or any other value leaves focus where it is.
            if(this.model.getCurrentWizardPage().getButtonFocus() == WizardPageAdapter.HELP_BUTTON){
                this.helpButton.requestFocusInWindow();
            }
            else if(this.model.getCurrentWizardPage().getButtonFocus() == WizardPageAdapter.BACK_BUTTON){
                this.backButton.requestFocusInWindow();
            }
            else if(this.model.getCurrentWizardPage().getButtonFocus() == WizardPageAdapter.NEXT_BUTTON){
                this.nextButton.requestFocusInWindow();
            }
        }
    }

    @Override
    public void setHelpButtonEnable(final boolean enable){
        this.helpButton.setEnabled(enable);
    }

    @Override
    public void setHelpButtonVisible(final boolean visible){
        this.helpButton.setVisible(visible);
    }

    @Override
    public void setNextButtonVisible(final boolean visible){
        this.nextButton.setVisible(visible);
    }

    @Override
    public void setBackButtonVisible(final boolean visible){
        this.backButton.setVisible(visible);
    }

    @Override
    public void setToFinishButton(){
        // Only the label changes. The action command stays NextActionCommand, so the controller
        // still routes the click to nextButtonPressed.
        this.nextButton.setText(WIZARD_BUTTON_FINISH_TEXT);
    }

    @Override
    public void setToNextButton(){
        this.nextButton.setText(WIZARD_BUTTON_NEXT_TEXT);
    }

    @Override
    public void setToBackButton(){
        this.backButton.setText(WIZARD_BUTTON_BACK_TEXT);
    }

    @Override
    public void setDisagreeButtonText(){
        // Back keeps BackActionCommand, so Disagree behaves as Back, just as Agree behaves as
        // Next.
        this.backButton.setText(WIZARD_BUTTON_DISAGREE_TEXT);
    }

    @Override
    public void setAgreeButtonText(){
        this.nextButton.setText(WIZARD_BUTTON_AGREE_TEXT);
    }

    @Override
    public void setButtonFocus(final int button){
        if(button == WizardPageAdapter.HELP_BUTTON){
            this.helpButton.requestFocusInWindow();
        }
        else if(button == WizardPageAdapter.BACK_BUTTON){
            this.backButton.requestFocusInWindow();
        }
        else if(button == WizardPageAdapter.NEXT_BUTTON){
            this.nextButton.requestFocusInWindow();
        }
    }


    // wizard button interface method
    @Override
    public void disableWizardXbutton(){
        // With DO_NOTHING_ON_CLOSE, windowClosing still fires but the dialog stays open.
        this.wizardDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    }

    @Override
    public void enableWizardXbutton(){
        this.wizardDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }

    @Override
    public void wizardXPopup(){

        // Closing is blocked first so the dialog stays if the user declines; only an OK answer
        // disposes it.
        this.disableWizardXbutton();
        this.enableNotificationDialog();
    }

    @Override
    public void setPageToDisable(final WizardPageAdapter disablepage){
        this.pageToDisable = disablepage;
    }

    private void enableNotificationDialog(){
        ResourceBundle bundle = ResourceBundle.getBundle("melderia/apps/ui/framework/FrameworkUI");
        String strError = bundle.getString("Are_You_Sure");
        String strTitle = bundle.getString("Cancel_Installation");
        // A fresh frame that only carries the icon for the message box.
        JFrame frame = new JFrame();
        String response;
        try{
            frame.setIconImage(ImageIO.read(this.getClass().getResource("/melderia/apps/maintenance/ui/resources/images/Maintenance_icon.png")));
        }catch(IOException ex){
        }

        // The answer is compared ignoring case, and anything other than OK leaves the wizard open.
        response = MessageBox.showModalNotification(frame, strTitle, strError, " ", 4 , PopupDialog.YESNO_OPTION);
        frame.dispose();

        if(response.equalsIgnoreCase("OK")){

            this.wizardDialog.dispose();
        }

    }

    @Override
    public void setPageToNotify(final WizardPageAdapter notifypage){
        this.pageToNotify.add(notifypage);
    }

    @Override
    public void setPageIcon(final String path){

        try{
            // A null or empty path leaves the icon unchanged, and a read failure is ignored the
            // same way.
            if(path != null && !path.isEmpty()){
            this.wizardDialog.setIconImage(ImageIO.read(this.getClass().getResource(path)));
            }
        }catch(IOException ex){
        }

    }

    @Override
    public void notifyAllPages(final boolean val){
        this.notifyPages = val;

    }

    @Override
    public void windowClosing(final WindowEvent e){
        boolean flag = false;
        // JDialog applies the default close operation after its listeners run, so the value set
        // here decides the outcome of this same event. It starts as dispose and may be switched to
        // do-nothing below. onWizardClose runs on the current page only when the dialog closes.
        this.enableWizardXbutton();
        Iterator<WizardPageAdapter> pages = this.pageToNotify.iterator();
        while(pages.hasNext()){

            // Pages are matched by identity, not by equals.
            if(this.model.getCurrentWizardPage() == pages.next()){
                flag = true;
                break;
            }
        }


        // Without a notify match, closing from pageToDisable is ignored silently, and closing from
        // any other page disposes the dialog.
        if(!(flag) && !(this.notifyPages)){
            if(this.model.getCurrentWizardPage() == this.pageToDisable){
                this.disableWizardXbutton();
            }
        } else{            
            // On the confirmation path, the dialog stays unless the user answers OK.
            this.disableWizardXbutton();
            this.enableNotificationDialog();
        }
        // Notify the current page that the wizard is closing
        if(!this.wizardDialog.isDisplayable() || this.wizardDialog.getDefaultCloseOperation() == JDialog.DISPOSE_ON_CLOSE)
            this.model.getCurrentWizardPage().onWizardClose();
    }

    @Override
    public void windowOpened(WindowEvent e){  }

    @Override
    public void windowClosed(WindowEvent e){  }

    @Override
    public void windowIconified(WindowEvent e){  }

    @Override
    public void windowDeiconified(WindowEvent e){ }

    @Override
    public void windowActivated(WindowEvent e){ }

    @Override
    public void windowDeactivated(WindowEvent e){  }

}
