/*
 * Lists discovered network printers and stores the user's choice for the queue settings page.
 * Discovery runs on a background thread through run(), which refreshes the shared table model and
 * then uses the event thread to re-enable the controls, select the first row and set Tab key
 * handling. onNext reads the choice from the list in IP mode or from the table in other modes, and
 * writes the name, address and "IPSpecified" flag to the wizard service. onWizardPageActivate
 * builds the panel once, starts discovery unless simulating and sets the button states.
 */
package melderia.apps.printerutility;

import java.awt.KeyboardFocusManager;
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

import melderia.apps.tools.config.ReleaseConfig;
import melderia.apps.tools.os.PrintersTableModel;
import melderia.apps.ui.framework.WizardPageAdapter;

public class PrinterSelectionNetwork extends WizardPageAdapter implements Runnable {
    private PrinterSelectionNetworkPanel mainPanel;
    private boolean bActivated = false;
    private PrintersTableModel tModel = null;
    /**
     * Number of printers from the last refresh, written on the worker thread and read in the
     * event-thread task that follows it.
     */
    private int count;
    /**
     * Static fields are set when the class loads, so IDENTIFIER is ready here even though it is
     * declared below. The address column header is "IP_Address" when ReleaseConfig reports type
     * "ip" (ignoring case), and "MAC_Address" for any other type.
     */
    public PrinterSelectionNetwork(){
    	super(IDENTIFIER);
    	String addressCol;
    	if(ReleaseConfig.getURIAddressType().equalsIgnoreCase("ip")){
    		addressCol = "IP_Address";
    	} else {
    		addressCol ="MAC_Address";
    	}
    	tModel = new PrintersTableModel(new String[] {ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle").getString("Printer_Name"), 
				ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle").getString(addressCol)});
    }
    public static String IDENTIFIER = "melderia.apps.ui.printerutility.PrinterSelectionNetwork:" + UUID.randomUUID().toString();
    public void run(){
		// Runs on the thread started by discoverPrinters, so the slow refresh does not block the
		// UI. Table, control, key binding and focus updates are passed to the event thread through
		// invokeLater.
		count = tModel.refresh();
    	
    	SwingUtilities.invokeLater(new Runnable(){
			public void run(){
		    	mainPanel.m_isRefreshing = false;
		    	tModel.updateTable();
		    	mainPanel.m_busyIcon.stop();
		    	mainPanel.getcheckbox().setEnabled(true);
		    	mainPanel.getRefreshButton().setEnabled(true);
		    	mainPanel.getTable().setEnabled(true);
		    	// Selecting row 0 gives the user a default choice as soon as results appear.
		    	int rowCount = mainPanel.getTable().getRowCount();
		    	if(rowCount > 0){
		    		mainPanel.getTable().changeSelection(0, 0, false, false);
		    	
			    }
		    	// Next is enabled only when something was found and the panel also reports a
		    	// device selection.
		    	if(count > 0 && mainPanel.hasDeviceSelection()) {
		    		getWizardService().setNextButtonEnable(true);
		    	}
	   			getWizardService().setBackButtonEnable(true);
		
		// Rebinds the actions that the table's input map already names for Tab and Shift+Tab:
		// Shift+Tab moves focus to the Next button and Tab moves it to the checkbox, so focus does
		// not stay inside the table's cells.
		InputMap inputMap = mainPanel.getTable().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		KeyStroke  shiftTab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK);
		KeyStroke  tab = KeyStroke.getKeyStroke("TAB");
		Action shiftTabAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
            	getWizardService().setButtonFocus(NEXT_BUTTON);
               
            }
        };
    
      
        Action tabAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
            	mainPanel.getcheckbox().requestFocusInWindow();
            }
        };
     

        mainPanel.getTable().getActionMap().put(inputMap.get(shiftTab), shiftTabAction);
        mainPanel.getTable().getActionMap().put(inputMap.get(tab), tabAction);
        
        

		// Clearing the global focus owner first lets the table's focus request take effect after
		// the controls are re-enabled.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
		mainPanel.getTable().requestFocusInWindow();
			}
		});
	}
    /**
     * Locks Back, the table and the checkbox and starts the busy icon before starting the worker
     * thread; run() undoes this when the refresh ends. m_isRefreshing tells onWizardPageActivate
     * to keep Refresh disabled in the meantime.
     */
    public void discoverPrinters(){
    	mainPanel.m_isRefreshing = true;
    	getWizardService().setBackButtonEnable(false);
    	mainPanel.m_busyIcon.start();
    	mainPanel.getTable().setEnabled(false);
    	mainPanel.getcheckbox().setEnabled(false);
    	(new Thread(this)).start();
    }
    /**
     * Clearing "queuename" means the queue settings page receives no name from this page.
     */
    public void onNext() {
    	if(GlobalState.getInstance().m_useIP){
    		int iSel = mainPanel.getList().getSelectedIndex();
    		// ignore invalid selection based on list model
    		if(iSel >=0){
    			String modelFriendlyName = (String)mainPanel.getList().getSelectedValue();
    			if((modelFriendlyName != null && modelFriendlyName.isEmpty() == false)){
    				// add to the wizard page's pool of properties
    				getWizardService().set("ethernetprinterselectedname", modelFriendlyName);
    		    	getWizardService().set("selectedfriendlymodelname", modelFriendlyName);
    		 		getWizardService().set("queuename", "");
    		   	}
    			else{
    				System.out.println("nevererror1");
    			}
    		
    		} else {
    			System.out.println("invalid model selection. This error never happens!");
    			
    		}
    	} else {

    		// A table selection of -1 returns early, so neither the connection type nor the IP
    		// flag is written in that case.
    		int iSel = mainPanel.getTable().getSelectedRow();
    		if (iSel == -1)
    			return;
    		String szName = (String)mainPanel.getTable().getValueAt(iSel, 0);
    		String szMac = (String)mainPanel.getTable().getValueAt(iSel, 1);
    		getWizardService().set("ethernetprinterselectedname", szName);
    		getWizardService().set("ethernetprinterselectedaddress", szMac);
    		getWizardService().setNextButtonEnable(true);
    		getWizardService().set("selectedfriendlymodelname", szName);
    		getWizardService().set("queuename", "");
        } 
    	
        getWizardService().set("connectionType", "network");
        
      
        // Stores the checkbox state as a Boolean, unlike the String values used for the other
        // keys.
        if(mainPanel.getcheckbox().isSelected()){
        	getWizardService().set("IPSpecified", true);
        } else {
        	getWizardService().set("IPSpecified", false);
        } 
    }

    /**
     * Resets both the table and the list to their first entry so a return visit starts with a
     * default choice.
     */
    public void onBack() {
    	mainPanel.clearSelection();
    	int rowCount = mainPanel.getTable().getRowCount();
    	if(rowCount > 0){
    		mainPanel.getTable().changeSelection(0, 0, false, false);
    	
	    }
    	mainPanel.getList().setSelectedIndex(0);
    }

    public void onWizardPageActivate() {
        if (!bActivated) {
            bActivated = true;
            mainPanel = new PrinterSelectionNetworkPanel(this);
            mainPanel.getTable().setModel(tModel);
            Object password = getWizardService().get("rootpassword");
            if(password == null)
            {
                password = "";
            }
            // The table model receives the root password from an earlier page, or "" if none was
            // stored.
            tModel.setPassword((String)password);
            tModel.setContentType(PrintersTableModel.ContentType.Network);
            mainPanel.configureComponents();
            mainPanel.getRefreshButton().setEnabled(false);
            add(mainPanel);
            if (GlobalState.getInstance().isSimulation())
            {
                getWizardService().setBackButtonEnable(false);
                getWizardService().setNextButtonEnable(false);
            }
            else
            {
               discoverPrinters();
            }
            mainPanel.getList().setSelectedIndex(0);
        }
        if (GlobalState.getInstance().isSimulation())
        {
            getWizardService().setBackButtonEnable(false);
            getWizardService().setNextButtonEnable(false);
        }
        // Next follows hasPrinterSelection here, while isNextButtonEnabled asks
        // hasDeviceSelection.
        if(mainPanel.hasPrinterSelection()){
        	getWizardService().setNextButtonEnable(true);
        } else {
        	getWizardService().setNextButtonEnable(false);

        }
        // Refresh stays disabled while discovery runs or while the checkbox is selected.
        if(mainPanel.m_isRefreshing){
        	mainPanel.getRefreshButton().setEnabled(false);
        } else if(mainPanel.getcheckbox().isSelected()){
        	mainPanel.getRefreshButton().setEnabled(false);
        } else {
        	mainPanel.getRefreshButton().setEnabled(true);
        }
    }

    public Object getWizardPageIdentifier() {
        return IDENTIFIER;
    }

    public Object getNextWizardPage() {
    
         return PrinterQueueSettings.IDENTIFIER;
    }

    /**
     * Ethernet flows go back to connection type selection; all other flows go back to the WiFi
     * indicator page.
     */
    public Object getBackWizardPage() {
        String conType = (String)getWizardService().get("contype");
        if (conType.equals("ETHERNET"))
            return SelectConnectionType.IDENTIFIER;
        return MatchWifiIndicatorPU.IDENTIFIER;
    }

    public boolean isNextButtonEnabled() {
    	if(mainPanel != null){
    		return mainPanel.hasDeviceSelection();
    	} else {
    		return false;
    	}
    }

    public boolean isBackButtonEnabled() {
        return true;
    }

    public boolean isHelpButtonVisible() {
        return false;
    }

    public boolean isHelpButtonEnabled() {
        return true;
    }

    public Object getHelp() {
        return "help topic";
    }

    public int getButtonFocus() {
        return BACK_BUTTON;
    }
   
}
