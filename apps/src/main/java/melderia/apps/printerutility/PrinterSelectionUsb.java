package melderia.apps.printerutility;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import melderia.apps.tools.os.LSDevice;
import melderia.apps.tools.os.PrintersTableModel;
import melderia.apps.ui.framework.WizardPageAdapter;
import melderia.apps.unix.wsu.SiteListPage;

/**
 * Wizard page that lists the USB printers and lets the user pick one.
 * 
 */

// runs as a Runnable on a worker thread so we can refresh printers
public class PrinterSelectionUsb extends WizardPageAdapter 
                    implements Runnable  {
    /**
     * Stays null until the first activation builds the panel, which is why isNextButtonEnabled
     * checks for null.
     */
    private PrinterSelectionUsbPanel mainPanel;
    /**
     * Makes sure the panel is built and discovery started only on the first activation, not on
     * every return to this page.
     */
    private boolean bActivated = false;
    
    private PrintersTableModel tModel = 
            new PrintersTableModel(new String[]{
            ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle").getString("Printer_Name")});
    
    /**
     * Written on the discovery thread before invokeLater is called, then read inside the queued
     * Runnable.
     */
    private int count;
    
    /**
     * The random UUID makes the identifier differ on every run, so other pages must use this field
     * rather than a copied literal.
     */
    public static String IDENTIFIER = "melderia.apps.ui.printerutility.PrinterSelectionUsb:" + UUID.randomUUID().toString();

    //  Runnable interface
    public void run() {
        // The blocking refresh runs on the worker thread; count is the number of printers the
        // model returned.
        count = tModel.refresh();
    
        // update the table after the work is done (from Event context)
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // indicate we finished refreshing the table
                mainPanel.m_isRefreshing = false;
                // The table, busy icon, buttons and key bindings are touched only from the event thread.
                tModel.updateTable();
                mainPanel.m_busyIcon.stop();
                mainPanel.getRefreshButton().setEnabled(true);
                // Next needs both at least one printer and a selection in the panel; the row check
                // below also enables it whenever any row exists.
                if((count > 0) && mainPanel.hasDeviceSelection())
                    getWizardService().setNextButtonEnable(true);
                
                getWizardService().setBackButtonEnable(true);
                mainPanel.getTable().requestFocus();
                
                int rowCount = mainPanel.getTable().getRowCount();
                if(rowCount > 0) {
                        // Selecting row 0, column 0 with both flags false replaces any previous
                        // selection, so initialSelection always starts from the first printer.
                        mainPanel.getTable().changeSelection(0, 0, false, false);
                    
                    getWizardService().setNextButtonEnable(true);
                    mainPanel.initialSelection();

                }
        
        // JTable binds Tab and Shift+Tab to cell traversal in this input map. Replacing the
        // actions under those same action names sends Shift+Tab to the Next button and Tab to the
        // Refresh button instead.
        InputMap inputMap = mainPanel.getTable().getInputMap( JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
        KeyStroke shiftTab     = KeyStroke.getKeyStroke( KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK );
        KeyStroke tab     = KeyStroke.getKeyStroke( "TAB" );
    
        Action shiftTabAction = new AbstractAction()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {getWizardService().setButtonFocus(WizardPageAdapter.NEXT_BUTTON);}
        };
        Action tabAction = new AbstractAction()
        {
            @Override
            public void actionPerformed( ActionEvent e )
                { mainPanel.getRefreshButton().requestFocusInWindow();}
        };
        mainPanel.getTable().getActionMap().put( inputMap.get( shiftTab ), shiftTabAction );
        mainPanel.getTable().getActionMap().put( inputMap.get( tab ), tabAction );
            }   // run
        });
        
    }   // run

    /**
     * Marks the panel as refreshing and disables Back before the worker starts; run() clears both
     * when it finishes. Every call starts a new thread.
     */
    public void discoverPrinters() {
        // set that we are refreshing, it will set to false when it gets
        // the printers
        mainPanel.m_isRefreshing = true;
        getWizardService().setBackButtonEnable(false);
        mainPanel.m_busyIcon.start();
    
        Thread t = new Thread(this);
        t.start();
    }
    
    /**
     * The Usb content type limits the table model to USB printers.
     */
    public PrinterSelectionUsb() {
        super(IDENTIFIER);
        tModel.setContentType( PrintersTableModel.ContentType.Usb);
    }


    /**
     * Stores the USB endpoint of the selected printer and the connection type.
     */
    public void onNext() {
        
        // Reads the name the panel stored for the selected printer. If no USB endpoint is found
        // for it, "usbendpoint" keeps whatever value it already had.
        String fName = (String)getWizardService().get( "usbprinterselectedname" );
        // Before moving to the printerqueuesetting, get usb endpoint now
        String usbEndPointString = LSDevice.getUSBPortFromModelName(fName);
            
            if(usbEndPointString != null){
                getWizardService().set("usbendpoint", usbEndPointString);
            }
        
        // initialize connectionType to USB.
        getWizardService().set("connectionType", "usb");
    }

    /**
     * Allows the current wizard page to take any action if needed when the
     * back button is pressed.
     */
    public void onBack() {
        // reset selected printer name
        mainPanel.clearSelection();
               
        // After the selection is cleared, row 0 is selected again whenever the table has rows.
        int rowCount = mainPanel.getTable().getRowCount();
    
        if(rowCount > 0) {
                mainPanel.getTable().changeSelection(0, 0, false, false);
        }
    }

    /**
     * Builds the panel on first activation and starts printer discovery.
     */
    public void onWizardPageActivate() {
        // The root password is handed to the model before discovery runs. Refresh stays disabled
        // until run() enables it. In simulation mode, discovery is skipped and both navigation
        // buttons are disabled.
        if (!bActivated) {
            bActivated = true;
            mainPanel = new PrinterSelectionUsbPanel(this);
            
            mainPanel.getTable().setModel(tModel);
              String password = (String)getWizardService().get("rootpassword");
            tModel.setPassword(password);
            mainPanel.getRefreshButton().setEnabled(false);
            mainPanel.configureComponents();
            
            add(mainPanel);
            if(GlobalState.getInstance().isSimulation()){
                getWizardService().setBackButtonEnable(false);
                getWizardService().setNextButtonEnable(false);
            }else{
                discoverPrinters();
            }
        }
        // This check runs on every activation, not only the first.
        if(GlobalState.getInstance().isSimulation()){
                getWizardService().setBackButtonEnable(false);
                getWizardService().setNextButtonEnable(false);
        }
    }

    /**
     * Returns the Identifier for this wizard page. This
     * Identifier must be unique among all the wizard pages.
     *
     * @return an Object representing this WizardPage.
     */
    @Override
    public Object getWizardPageIdentifier() {
        return IDENTIFIER;
    }

    /**
     * "contype" must be set, or equals throws a NullPointerException. Matching is case-sensitive,
     * and any other value leads to the Wi-Fi indicator page.
     */
    public Object getNextWizardPage() {
        // Next screen depends on type of cable connection
        String conType = (String)getWizardService().get( "contype" );
        
        if(conType.equals("USB"))
            return PrinterQueueSettings.IDENTIFIER;  
        
        if(conType.equals("ETHERNET"))
            return SelectConnectionType.IDENTIFIER;
                
        if(conType.equals("WIFI"))
        { 
            return SiteListPage.IDENTIFIER;
         }
        else
            //For unknown connection type, go to the Wi-Fi indicator page
            return MatchWifiIndicatorPU.IDENTIFIER;
    }

    /**
     * Back always returns to connection type selection, whatever the connection type.
     */
    public Object getBackWizardPage() {
        return SelectConnectionType.IDENTIFIER;
    }

    /**
     * Indicates whether this WizardPage allows
     * progression to the next page.
     *
     * @return true if the user is allowed to progress past this WizardPage, and
     * false if the user should be prevented from progressing to the next
     * WizardPage.
     */
    public boolean isNextButtonEnabled() {
        if (mainPanel != null) {
            return mainPanel.hasDeviceSelection();
        } else {
            return false;
        }
    }

    /**
     * Indicates whether this WizardPage allows
     * progression to the previous page.
     *
     * @return true if the user is allowed to progress past this WizardPage, and
     * false if the user should be prevented from progressing to the previous
     * WizardPage.
     */
    public boolean isBackButtonEnabled() {
        return true;
    }

    /**
     * Indicates whether this WizardPage should display a
     * Help button and show Help when pressed.
     *
     * @return false as the WizardPage does not provide help.
     */
    public boolean isHelpButtonVisible() {
        return false;
    }

    /**
     * Indicates whether the Help button should be activate.
     *
     * @return true if the user can activate the Help button and false if the
     * Help button should be disabled.
     */
    public boolean isHelpButtonEnabled() {
        return true;
    }

    /**
     * Retrieve the help topic associated with this WizardPage.
     * This item should be displayed by the WizardService's help system,
     * upon receipt of a send help request.
     *
     * @return the content associated with the Help button.
     */
    public Object getHelp() {
        return "help topic";
    }

    /**
     * Returns the button to receive initial focus.
     *
     * @return The button to receive initial focus.
     */
    public int getButtonFocus() {
        return BACK_BUTTON;
    }
}
