/*
 * Collects a print queue name, description and, in IP mode, an address for a printer chosen on
 * earlier wizard pages, then creates the queue on finish. Selections made on earlier pages arrive
 * as wizard service keys such as "contype", "addqueue", "allprinterselectedcontype" and the
 * selected-name and address keys. onFinish turns them into a device URI and hands that to Foomatic
 * or the CUPS proxy. The panel is built on the first activation, so onNext, onFinish and
 * isNextButtonEnabled depend on onWizardPageActivate having run. The shared GlobalState decides
 * between IP and discovered-address mode.
 */
package melderia.apps.printerutility;

import java.util.ResourceBundle;
import java.util.UUID;
import java.util.logging.Logger;

import melderia.apps.tools.config.ProductConfig;
import melderia.apps.tools.config.ReleaseConfig;
import melderia.apps.tools.cups.Cups;
import melderia.apps.tools.foomatic.Foomatic;
import melderia.apps.tools.log.LogFactory;
import melderia.apps.tools.os.LSDevice;
import melderia.apps.tools.os.ProcessRunner;
import melderia.apps.ui.framework.WizardPageAdapter;

public class PrinterQueueSettings extends WizardPageAdapter {
    private PrinterQueueSettingsPanel mainPanel;
    /**
     * Set on the first activation so the panel is built and added only once; later activations
     * only reconfigure it.
     */
    private boolean bActivated = false;
    private ProcessRunner pr = new ProcessRunner();
    /**
     * Becomes true only after onNext stores a usable name, or when onFinish runs to its end; until
     * then onWizardPageValidate rejects the page.
     */
    private boolean bContinue = false;
    /**
     * The random UUID makes the identifier unique for each run, and other pages use it to navigate
     * back to this page.
     */
    public static String IDENTIFIER = "melderia.apps.ui.printerutility.PrinterQueueSettings:" + UUID.randomUUID().toString();
    public String m_password;
    /**
     * Static switch that picks which "we_will_now" text the panel shows when it is first built.
     */
    public static boolean m_isPrinterUtility = true;
    private static Logger mLogger = LogFactory.setDefaultAndGet("PrinterQueueSettings");
	
    public PrinterQueueSettings(){
    	super(IDENTIFIER);
    }
    /**
     * Requires both an earlier successful onNext and a non-empty name in the panel right now,
     * because the user may have cleared the field after pressing Next.
     */
    public boolean onWizardPageValidate() {
    	if (bContinue == false) {
    		return false;
    	}
        return mainPanel.getQueueName().isEmpty() == false;
    }
    /**
     * Stores the cleaned queue name and the escaped description in the wizard service, or clears
     * the name field when cleaning leaves nothing.
     */
    public void onNext() {
    	String QueueName = myvalidate(mainPanel.getQueueName());
        String QueueDesc = escapeString(mainPanel.getQueueDescription());
        if(QueueName != null) {
            String str = QueueName.trim();
            if((str != null) && (!str.isEmpty())) {
                getWizardService().set("queuename", str);
                bContinue = true;
            } else {
            	mainPanel.clearQueueName();
            }
        }  else {
        	mainPanel.clearQueueName();
        }
        if(QueueDesc != null) {
            getWizardService().set("queuedesc", QueueDesc);
        }
        if(GlobalState.getInstance().m_useIP) {
        	GlobalState.getInstance().m_ipaddr = mainPanel.getIPaddress();
        }
    }
    
    /**
     * Puts a backslash before each backslash, double quote and backtick, so a"b becomes a\"b; null
     * is returned unchanged.
     */
    private String escapeString (String str) {
    	char[] escape = {'\\','\"','`'};
    	String ret = str;
    	
    	if (ret != null) {
    		for(char s : escape) {
    			if(str.indexOf(s) != -1) {
    				// The pattern "\\"+s matches the character literally, and in the replacement
    				// the doubled backslash yields one literal backslash before s.
    				ret = ret.replaceAll("\\"+s, "\\\\\\"+s);
    			} 
    		}
    	}
    	return ret;
    }
    /**
     * Turns "My Printer #2" into "My_Printer_2": letters, digits and underscores are kept, spaces
     * become underscores and other characters are dropped, with at most 30 kept; returns null for
     * null input or when nothing is kept, such as "###".
     */
    public String myvalidate(String queuestring) {
    	  
    	 if (queuestring == null) {
    		 return null;
    	 }
    	 String list = queuestring;
    	 /*** Keeps only letters, digits and underscores, turns spaces into
    	  * underscores and stops after 30 characters.
    	  */
    	 int len = list.length();
    	 char[] newlist = new char[len];
    	 int j  =0;
    	 for (int i = 0; i <list.length(); i++) {
    		 char ch = list.charAt(i);
    		 if ((ch>='a' && ch <='z') ||( ch >= 'A' && ch <= 'Z') || (ch >='0' && ch <='9') 
    				 || (ch== '_')) {
    			 newlist[j] = ch;
    			 j++;
    		 } else if (ch == ' ' )   {
    			 newlist[j] = '_';
    			 j++;
    		 }
    		 if(j == 30) {
    			 break;
    		 }
    	 }
    	 if (j == 0) 
    		 return null;
    	 // Unused slots in the array stay '\0', and trim removes them because they are below the
    	 // space character.
    	 return new String (newlist).trim();
    }
    /**
     * Clears the description, the IP address and both stored values so that a later visit starts
     * empty; the queue name field itself is left as it is.
     */
    public void onBack() {
    	mainPanel.clearDescription();
    	mainPanel.clearipaddr();
    	getWizardService().set("queuedesc", "");
    	getWizardService().set("queuename","");
    }
    
    
    public void onWizardPageActivate() {
        if (!bActivated) {
            bActivated = true;
            mainPanel = new PrinterQueueSettingsPanel(this);
            if (m_isPrinterUtility) {
                mainPanel.m_we_will_now = ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle").getString("we_will_now2");
                mainPanel.m_print_queue_name = ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle").getString("Printer_queue_name2");
            }
            else
            {
            	mainPanel.m_we_will_now = ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle").getString("we_will_now");
                mainPanel.m_print_queue_name = ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle").getString("Printer_queue_name2");
            }
            add(mainPanel);
            mainPanel.configureComponents();
            if (GlobalState.getInstance().isSimulation())
            {
                getWizardService().setBackButtonEnable(false);
                getWizardService().setNextButtonEnable(false);
            }
        }
        else {
            // The panel already exists on a later activation, so it is only refreshed, not
            // rebuilt.
            mainPanel.configureComponents2();
        }

        // Repeated on every activation because the first-time block runs only once and another
        // page may have turned the buttons back on.
        if (GlobalState.getInstance().isSimulation())
        {
            getWizardService().setBackButtonEnable(false);
            getWizardService().setNextButtonEnable(false);
        }
        if (GlobalState.getInstance().m_useIP) {
        	mainPanel.showIPfields(true);   		
        } else {
        	mainPanel.showIPfields(false);
        }
    }
    
    public Object getWizardPageIdentifier() {
        return IDENTIFIER;
    }
    
    /**
     * Gives no next page when the flow is "formaintgui" or when a queue is being added, and
     * otherwise goes to Congratulations.
     */
    public Object getNextWizardPage() {
        String conType = (String)getWizardService().get("contype");
        String addQueue = (String)getWizardService().get("addqueue");
        if (conType.equals("formaintgui")) {
        	return null;
        }
        if (addQueue.equals("true")) {
            return null;
        }
        return Congratulations.IDENTIFIER;
    }
    
    /**
     * Validates the name as onNext does and returns early if it is unusable. It then builds the
     * URI from one of three sources: the add-queue USB or Ethernet/WiFi choice, an
     * "allprinterselectedcontype" of "usb", or one of "network". If a URI results it creates the
     * queue and records it as "addedqueue".
     */
    public void onFinish() {
        if(GlobalState.getInstance().m_useIP) {
        	GlobalState.getInstance().m_ipaddr = mainPanel.getIPaddress();
        }
        String QueueName = myvalidate(mainPanel.getQueueName());
        String QueueDesc = escapeString(mainPanel.getQueueDescription());

        String conType = (String) getWizardService().get("contype");
        String addQueue = (String) getWizardService().get("addqueue");

        String ConnectionType = (String) getWizardService().get("allprinterselectedcontype");
        String friendlyName = null;
        String uri = null;
        String trueFriendlyName = "";

        if(QueueName != null) {
            String str = QueueName.trim();
            if((str != null) && (!str.isEmpty())) {
            	System.out.println(str);
            	getWizardService().set("queuename", str);
            } else {
            	mainPanel.clearQueueName();
            	return;
            }
        }  else {
        	mainPanel.clearQueueName();
        	return;
        }
        if(QueueDesc != null) {
        	// The description is stored only when it is non-blank after trimming; if not, an
        	// earlier stored value, or "" when none exists, is used further on.
        	String strDesc = QueueDesc.trim();
        	if ((strDesc != null) && (!strDesc.isEmpty())) {
        		getWizardService().set("queuedesc", QueueDesc);
        	}	
        }
        
        String queuename = (String)getWizardService().get("queuename");
        String description = (String)getWizardService().get("queuedesc");
        
        String rootpassword = (String)getWizardService().get("rootpassword");
        
        if (rootpassword == null) {
        	rootpassword = "";
        }
        if (description == null)
        	description = "";
        
        // In add-queue mode the URI comes from the USB or Ethernet/WiFi selection; a "contype"
        // outside these leaves uri null, so no queue is created.
        if(addQueue.equals("true")) {
            if (conType.equals("USB")) {
            	//get the selected printer and look up its URI
            	friendlyName = (String) getWizardService().get("usbprinterselectedname");
            	uri = LSDevice.getURI(friendlyName);
            } else if (
                (conType.equals("ETHERNET")) ||
                (conType.equals("WIFI"))) {
            	//get the printer selected
            	friendlyName = (String) getWizardService().get("ethernetprinterselectedname");
            	String szMac = (String) getWizardService().get("ethernetprinterselectedaddress");
            	//the product config's printer type decides how the uri is built
            	ProductConfig prodConfig = ReleaseConfig.getProductConfig(friendlyName);
            	int isISD = prodConfig.getPrinterType();
            	String netbackend = "socket";
            	if (isISD == 1) {
            		//type 1 uses the configured network backend without a port
            		netbackend = ReleaseConfig.getnetbackend();
            		if(GlobalState.getInstance().m_useIP) {
            			uri = netbackend + "://" + GlobalState.getInstance().m_ipaddr;
            		} else {
                		uri = netbackend + "://" + szMac;
            		}
            	} else {
            		int port = prodConfig.getNetworkPort();
            		if(GlobalState.getInstance().m_useIP) {
            			uri = netbackend + "://" + GlobalState.getInstance().m_ipaddr + ":" + port;
            		} else {
            			uri = netbackend + "://" + szMac + ":" + port;
            		}
            	}
            		
            }
            trueFriendlyName = friendlyName;
        }
        else  if (ConnectionType.equals("usb")) {
        	friendlyName = (String) getWizardService().get("allprinterselectedname");
        	// The stored name has the form "Model (extra)"; the text before "(" is used, trimmed,
        	// as the model name for the URI lookup and the queue.
        	String[] result = friendlyName.split("\\(");
        	trueFriendlyName = result[0].trim();
        	//then get the usb printer supported name get URI
        	uri = LSDevice.getURI(trueFriendlyName);
        	if (uri == null) {
        		System.out.println("cannot find URI");
        		return;
        	}
        }
        else if (ConnectionType.equals("network")) {
        	//strip the model from the friendlyName and get the address
        	String netbackend;
        	String szMac = "";
        	friendlyName = (String) getWizardService().get("allprinterselectedname");
        	
        	// In IP mode the whole name is used and the address comes from GlobalState; otherwise
        	// "Model (addr)" is split into "Model" and "addr", with the closing parenthesis
        	// removed.
        	if(GlobalState.getInstance().m_useIP) {
        		trueFriendlyName = friendlyName;
        	} else {
        		String[] result = friendlyName.split("\\(");
           		trueFriendlyName = result[0].trim();
        		szMac = result[1].trim().replace(")", "");
        	}
        	//lets get the recomendation of the network backend
        	netbackend = ReleaseConfig.getnetbackend();
        	if(GlobalState.getInstance().m_useIP) {
        		uri = netbackend + "://" + GlobalState.getInstance().m_ipaddr;
        		System.out.println("QUERYVALUE = " + uri);
        	} else {
        		uri = netbackend + "://" + szMac;
        	}
        }
        if (uri != null)
        {
        	boolean isQueueCreated=false;
        	// Foomatic is tried only when CUPS finds no PPD file for the model and Foomatic
        	// reports it can configure. If Foomatic is not tried or does not create the queue, the
        	// CUPS proxy creates it.
        	if(Cups.findPPDFile(trueFriendlyName, false).isEmpty() && Foomatic.canConfigure()){
        		isQueueCreated = Foomatic.createCUPSQueue(trueFriendlyName, queuename, uri, description, true);
        	}
        	if(!isQueueCreated) {
        		//fall back to the default CUPS queue creation
        		toolsProxy.Cups_createQueue(trueFriendlyName, queuename, uri, description);
        	}
        	getWizardService().set("addedqueue", queuename);
        }

        // After creation the name and the description both pass through myvalidate before being
        // stored again, so a stored description may now contain underscores in place of spaces.
        String xQueueName = myvalidate(mainPanel.getQueueName());
        String xQueueDesc = myvalidate(mainPanel.getQueueDescription());
        if(xQueueName != null) {
            getWizardService().set("queuename", xQueueName);
            bContinue = true;
        }
        if(xQueueDesc != null) {
        	getWizardService().set("queuedesc", xQueueDesc);
        }
        bContinue = true;
    }
    
    public Object getBackWizardPage() {
        String conType = (String)getWizardService().get("contype");
        // A missing or empty "attached_count" counts as 0, so a USB flow goes back to
        // SelectConnectionType unless more than one printer was attached.
        String szAttachedCount = (String)getWizardService().get("attached_count");
        int iAttachedCount = 0;
        if ((szAttachedCount != null) && (!szAttachedCount.isEmpty()))
            iAttachedCount = Integer.valueOf(szAttachedCount);
        if (conType.equals("USB"))
        {
            if (iAttachedCount == 1)
                return SelectConnectionType.IDENTIFIER;
            if (iAttachedCount > 1)
            	return PrinterSelectionUsb.IDENTIFIER;
            else
            	return SelectConnectionType.IDENTIFIER;
        }
       
        if (conType.equals("ETHERNET"))
        	return PrinterSelectionNetwork.IDENTIFIER;
        	
        if (conType.equals("WIFI"))
            return PrinterSelectionNetwork.IDENTIFIER;
        if (conType.equals("formaintgui"))
        	return PrinterSelectionAll.IDENTIFIER;
        return SelectConnectionType.IDENTIFIER;
    }

    /**
     * In IP mode Next needs a built panel, a non-empty name and a valid IP address; in other modes
     * it is always enabled.
     */
    public boolean isNextButtonEnabled() {
    	if(GlobalState.getInstance().m_useIP) {
    		if(mainPanel != null) {
    			String queuename=mainPanel.getQueueName();
            	if(queuename != null && queuename.isEmpty() == false && mainPanel.isvalidIPaddress()) {
            		return true;
            	}
        	}
        	return false;
    	} else {
    		return true;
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
