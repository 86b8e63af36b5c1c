/*
 * Shows a wizard page that runs a wireless setup command for a USB device and animates five
 * progress steps until setup succeeds or an error is shown. The constructor reads the network
 * settings from the wizard session, or from AdvanceSetupData when setupmode is advanced. It
 * escapes them and passes the finished wsuconfig command to a Setup runnable on its own thread,
 * unless TestMode is "true". A one-second Swing timer then calls actionPerformed, which marks
 * steps done as the counter it passes multiples of 1000, and setit lets other code move that
 * counter. showerror and showerror2 swap the progress grid for an error panel and enable Next, and
 * getselected returns the resulting choice while hiding the page.
 */
package melderia.apps.unix.wsu;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.WizardPageAdapter;

public class Connecting extends JPanel implements ActionListener 
{
     private WsuNls props;
     private IWizardService page;
     /**
      * Progress counter read by actionPerformed: step k of 1 to 5 starts once it exceeds
      * (k-1)*1000 and is checked once it exceeds k*1000, so success needs it above 5000. It grows
      * by one per action event and can be overwritten through setit.
      */
     private long it = 0;
     private ConnectingPage parentpage;
     private String usb;
     /**
      * Choice read back through getselected: 0 from construction, 1 after either error view, or
      * any value passed to setselected.
      */
     private int selected = 0;
     private WsuConfig wsuconf;
     
     /**
      * When true the Setup runnable is still built but never started, so only the timer drives the
      * page.
      */
     private boolean testMode = false;
     /**
      * Only stored and returned by the stand-alone accessors at the end of the class.
      */
     private boolean mStandAloneStatus;
     
     private OtherNetworkPanel otherNetworkPanel;
     private AdvanceSettingsSummaryPanel advanceSettingsSummaryPanel;
     
    //  The simulation Timer.
     Timer simulation_timer = new Timer(1000, this);
     private ConfigError error;
     /**
      * These constraint objects are reused for several add calls; GridBagLayout keeps its own copy
      * at each add, so changing fields afterwards affects only later components.
      */
     private GridBagConstraints grid;
     private GridBagConstraints errorgrid;
     private GridBagConstraints g;
     private JPanel pane;
     private JPanel gridPanel;
     private JPanel errorPanel;
     private JLabel conf;
     private JLabel reset;
     private JLabel connect;
     private JLabel acquire;
     private JLabel communicate;
     private JLabel wait;
     private JLabel header;
     private Setup config;

     /**
      * Spinner labels for the five status rows, b1 at the top; actionPerformed starts each one and
      * later swaps in the check icon.
      */
     private BusyLabel b1;
     private BusyLabel b2;
     private BusyLabel b3;
     private BusyLabel b4;
     private BusyLabel b5;
 
     /**
      * usb is the device argument placed last on the command line and returned by getUsb.
      */
     public Connecting(IWizardService session, ConnectingPage parent,  String usb) 
     {
          this.usb = usb;
          props = new WsuNls();
          wsuconf = new WsuConfig();
          parentpage = parent;
          page = session;
         
          // Each value is cast to String, so a non-String object stored under one of these keys
          // throws ClassCastException here; a missing key gives null.
          String ssid = (String) session.get("SSID");
          String mode = (String) session.get("MODE");
          String channel = (String) session.get("CHANNEL");
          String security = (String) session.get("SECURITY");
          String password = (String) session.get("PASSWORD");
          
          // Escape the characters the shell interprets inside double quotes
          password = escapeForShell(password);
          ssid = escapeForShell(ssid);
          mode = escapeForShell(mode);
          channel = escapeForShell(channel);
          security = escapeForShell(security);
         String cmd;
         // The advanced path takes every option from AdvanceSetupData and ignores the five session
         // values read above; any other or missing setupmode uses the basic -c form.
         if (page.get("setupmode") != null && page.get("setupmode").equals("advanced"))
         {
        	 cmd = wsuconf.getString("wsu.bin") + "wsuconfig -ca" + getAdvancedParameters() + " " + usb;	         
         }
         else
         {	          
	          
	                      // Each value sits inside double quotes after escaping, so spaces keep it
	                      // one argument. A null value stays null after escaping and is
	                      // concatenated as the text null.
	                      cmd    = wsuconf.getString("wsu.bin") + "wsuconfig -c"       +
	                                   " --ssid=\""                  + ssid          					        + "\"" +
	                                   " --mode=\""                  + mode         					        + "\"" +
	                                   " --channel=\""               + channel       					        + "\"" +
	                                   " --security=\""               + security      					        + "\"" +
	                                   " --passwd=\""              + password     					        	+ "\"" +
	                                   " " + usb;
         }
         // The options carry the passphrase and keys, so only the command and device are printed.
         System.out.println("COMMAND="+cmd.substring(0, cmd.indexOf(" --")) + " " + usb);
         // Any value other than the exact string "true", including a missing key, leaves testMode
         // false.
         if(page.get("TestMode")!=null && page.get("TestMode").equals("true"))
        	 testMode = true;
         // Setup receives this panel as well as the command; outside test mode it runs on a new
         // thread so the command does not block the caller.
         config = new Setup(cmd,this);
         if (!testMode)
              (new Thread(config)).start();
        
          setLayout(new BorderLayout());
          // create gridPanel to hold grid items for Connecting gridPanel.
          pane = new JPanel(new GridBagLayout());
          // The panels and constraints must exist before addheader, addstatus and adderror run,
          // because each of those writes into them.
          g= new GridBagConstraints();
          errorPanel = new JPanel(new GridBagLayout());
          errorgrid= new GridBagConstraints();
          gridPanel = new JPanel(new GridBagLayout());
          grid= new GridBagConstraints();
          addheader();
          addstatus();
          adderror();
          // errorPanel and gridPanel are both added with these constraints at cell 0,0, so they
          // share one cell; errorPanel starts hidden and the error methods swap which one is
          // visible.
          g.fill =GridBagConstraints.HORIZONTAL;
          g.weightx = 0.5;
          g.weighty = 0.5;
          g.gridx = 0;
          g.gridy = 0;  
          g.insets = new Insets(0,0,0,0);
          g.anchor = GridBagConstraints.FIRST_LINE_START;
          pane.add(errorPanel,g);
          pane.add(gridPanel,g);  
          add(pane,BorderLayout.PAGE_START);     
          errorPanel.setVisible(false); 
          // Started last; the first tick comes after one second and sees it at 0, so nothing
          // changes until the counter has advanced.
          simulation_timer.start();
     }
     
     /**
      * Builds the option string for wsuconfig -ca from the AdvanceSetupData singleton, starting
      * with a space. Mode and channel are fixed, and every option is emitted, with an empty quoted
      * value when it does not apply.
      */
     private String getAdvancedParameters()
     {
    	 AdvanceSetupData data = AdvanceSetupData.getInstance();
    	 String ssid = data.getSSID();
    	 String mode = "Managed";
    	 String channel = "Auto";
    	 String security = "";
    	 // Authentication codes 0 to 4 map to OPEN, SHARED, WPA-PER, WPA-ENT and 802.1x; any other
    	 // code leaves security empty.
    	 if (data.getAuthenticationMode() == 0)
    		 security = "OPEN";
    	 else if (data.getAuthenticationMode() == 1)
    		 security = "SHARED";
    	 else if (data.getAuthenticationMode() == 2)
    		 security = "WPA-PER";
    	 else if (data.getAuthenticationMode() == 3)
    		 security = "WPA-ENT";
    	 else if (data.getAuthenticationMode() == 4)
    		 security = "802.1x";
    	 String encryption = "";
    	 // Encryption codes map as 0 NONE, 1 WEP, 2 TKIP, 3 AES, 4 WEP-STATIC, 5 WEP-DYNAMIC, 6
    	 // WPA-TKIP and 7 WPA-AES; any other code leaves encryption empty.
    	 if (data.getEncryption() == 0)
    		 encryption = "NONE";
    	 else if (data.getEncryption() == 3)
    		 encryption = "AES";
    	 else if (data.getEncryption() == 2)
    		 encryption = "TKIP";
    	 else if (data.getEncryption() == 1)
    		 encryption = "WEP";
    	 else if (data.getEncryption() == 5)
    		 encryption = "WEP-DYNAMIC";
    	 else if (data.getEncryption() == 4)
    		 encryption = "WEP-STATIC";
    	 else if (data.getEncryption() == 7)
    		 encryption = "WPA-AES";
    	 else if (data.getEncryption() == 6)
    		 encryption = "WPA-TKIP";
    	 
    	 String psk = "";
    	 String wepKey1 = "";
    	 String wepKey2 = "";
    	 String wepKey3 = "";
    	 String wepKey4 = "";
    	 String wepTransmit = "";
    	 // The four WEP keys and the transmit index are read only for codes 1 and 4, code 2 takes
    	 // the TKIP key as psk and code 3 the AES key; WEP-DYNAMIC and both WPA codes send empty
    	 // keys and an empty psk.
    	 if (data.getEncryption() == 1 || data.getEncryption() == 4)
    	 {
	    	 wepKey1 = data.getWEPKey1();
	    	 wepKey2 = data.getWEPKey2();
	    	 wepKey3 = data.getWEPKey3();
	    	 wepKey4 = data.getWEPKey4();
	    	 wepTransmit = Integer.toString(data.getDefaultWEPTransmitKey());
    	 }
    	 else if (data.getEncryption() == 2)
    	 {
    		 psk = data.getTKIPKey();
    	 }
    	 else if (data.getEncryption() == 3)
    	 {
    		 psk = data.getAESKey();
    	 }

    		 
    	 

    	 String authExt = "";
    	 String innerAuth = "";
    	 String username = "";
    	 String password = "";
    	 // EAP methods, user and password are read only when the authentication code was 4.
    	 if (security.equals("802.1x"))
    	 {
    		 // Can be EAP-MD5|LEAP|EAP-TLS|MSCHAPv2|PEAP|EAP-TTLS
    		 List<String> authExtList = new ArrayList<String>();
    		 // Methods are collected in this fixed order, whatever order they were chosen in.
    		 if (data.getUserAuthentication().isEAP_MD5())
    			 authExtList.add("EAP-MD5");
    		 if (data.getUserAuthentication().isLEAP())
    			 authExtList.add("LEAP");
    		 if (data.getUserAuthentication().isEAP_TLS())
    			 authExtList.add("EAP-TLS");
    		 if (data.getUserAuthentication().isMSCHAPv2())
    			 authExtList.add("MSCHAPv2");
    		 if (data.getUserAuthentication().isPEAP())
    			 authExtList.add("PEAP");
    		 if (data.getUserAuthentication().isEAP_TTLS())
    		 {
    			 authExtList.add("EAP-TTLS");
    			 // The inner method is read only when EAP-TTLS is selected; otherwise it stays
    			 // empty.
    			 innerAuth = data.getUserAuthentication().getInnerAuthentication();
    		 }
    		 // Joins the methods with a bar, e.g. LEAP and PEAP selected gives LEAP|PEAP; with
    		 // none selected authExt stays empty.
    		 if (authExtList.size() >= 1)
    		 {
    			 authExt =  authExtList.get(0);
                 for (int i = 1; i < authExtList.size(); i++)
                 {
                     authExt += "|" + authExtList.get(i);
                 }
    		 }
    		 username = data.getUserAuthentication().getUser();
    		 password = data.getUserAuthentication().getPassword();
    	 }
    	    	
    	 // Values that come from the data object are escaped. Mode, channel, security, encryption,
    	 // wepTransmit and authExt come only from the literals above or Integer.toString, so they
    	 // hold none of the escaped characters.
    	 return " --ssid=\"" + escapeForShell(ssid) + "\"" +
                  " --mode=\"" + mode + "\"" +
                  " --channel=\"" + channel + "\"" +
                  " --security=\"" + security + "\"" +
                  " --encryption=\"" + encryption + "\"" +
                  " --WEP-key1=\"" + escapeForShell(wepKey1) + "\"" +
                  " --WEP-key2=\"" + escapeForShell(wepKey2) + "\"" +
                  " --WEP-key3=\"" + escapeForShell(wepKey3) + "\"" +
                  " --WEP-key4=\"" + escapeForShell(wepKey4) + "\"" +
                  " --WEP-transmit=\"" + wepTransmit + "\"" +
                  " --psk=\"" + escapeForShell(psk) + "\"" +
                  " --802-auth-ext=\"" + authExt + "\"" +
                  " --802-auth-inner=\"" + escapeForShell(innerAuth) + "\"" +
                  " --802-user=\"" + escapeForShell(username) + "\"" +
                  " --802-pwd=\"" + escapeForShell(password) + "\"";
     }

     /**
      * Puts a backslash before each backslash, double quote, dollar sign and backtick, e.g. pa$s"w
      * becomes pa\$s\"w. Other characters, including spaces and single quotes, pass unchanged, and
      * null is returned as null.
      */
     private static String escapeForShell(String value)
     {
    	 if (value == null)
    		 return null;
    	 StringBuilder sb = new StringBuilder(value.length());
    	 for (int i = 0; i < value.length(); i++)
    	 {
    		 char c = value.charAt(i);
    		 if (c == '\\' || c == '"' || c == '$' || c == '`')
    			 sb.append('\\');
    		 sb.append(c);
    	 }
    	 return sb.toString();
     }
    
     /**
      * Builds the ConfigError view into errorPanel with a font three points larger; its details
      * text is filled in later by showerror or showerror2.
      */
     public void adderror()	{
         error = new ConfigError(this);
         error.setHeader(props.getNls("wsu.configError.header"));
         error.setFont(error.getFont().deriveFont(error.getFont().getSize() + 3f));	
    	  errorgrid.fill =GridBagConstraints.HORIZONTAL;
          errorgrid.weightx = 0.5;
          errorgrid.weighty = 0.5;
          errorgrid.gridx = 0;
          errorgrid.gridy = 0;  
          errorgrid.insets = new Insets(0,0,0,0);
          errorgrid.anchor = GridBagConstraints.FIRST_LINE_START;
          errorPanel.add(error,errorgrid); 
         }
     /**
      * Puts the header at row 0 of gridPanel; actionPerformed replaces its text on success.
      */
     public void addheader()	{
                header = new JLabel(props.getNls("wsu.connecting.header"));
                header.setFont(header.getFont().deriveFont(header.getFont().getSize() + 3f));
                grid.fill = GridBagConstraints.HORIZONTAL;
                grid.weightx = 0.5;
                grid.weighty = 0.5;
                grid.gridx = 0;
                grid.gridy = 0;  
                grid.insets = new Insets(10,10,10,0);
                grid.anchor = GridBagConstraints.FIRST_LINE_START;
                gridPanel.add(header,grid);
           }
     /**
      * Puts the please-wait label at row 1 of gridPanel, then builds a nested panel of five rows,
      * each with a BusyLabel in column 0 and its step label in column 1, and places it at row 2.
      */
     public void addstatus()	{
         JPanel statuspanel = new JPanel(new GridBagLayout());
          GridBagConstraints statusgrid = new GridBagConstraints();
          wait = new JLabel(props.getNls("wsu.connecting.PleaseWait")+"...");
 		  // Font.PLAIN is 0, so the AND clears every style bit and adding 0f keeps the size: the
 		  // label gets the same font made plain.
 		  wait.setFont(wait.getFont().deriveFont(wait.getFont().getStyle()&Font.PLAIN,wait.getFont().getSize() + 0f));
          grid.fill = GridBagConstraints.HORIZONTAL;
          grid.weightx = 0.5;
          grid.weighty = 0.5;
          grid.gridx = 0;
          grid.gridy = 1;  
          grid.insets = new Insets(10,10,10,0);
          grid.anchor = GridBagConstraints.FIRST_LINE_START;
          gridPanel.add(wait,grid);
         
          b1 = new BusyLabel();
          statusgrid.weightx = 0.5;
          statusgrid.weighty = 0.5;
          statusgrid.gridx = 0;
          statusgrid.gridy = 0;  
          statusgrid.insets = new Insets(10,10,0,10);
          statusgrid.anchor = GridBagConstraints.LINE_END;
          statuspanel.add(b1,statusgrid);

          conf = new JLabel(props.getNls("wsu.connecting.config"));
          conf.setFont(conf.getFont().deriveFont(conf.getFont().getStyle()&Font.PLAIN,conf.getFont().getSize() + 0f));
          conf.setHorizontalTextPosition(JLabel.CENTER);
          statusgrid.weightx = 0.5;
          statusgrid.weighty = 0.5;
          statusgrid.gridx = 1;
          statusgrid.gridy = 0;  
          statusgrid.insets = new Insets(10,10,0,10);
          statusgrid.anchor = GridBagConstraints.LINE_START;
          statuspanel.add(conf,statusgrid);
          
          b2 = new BusyLabel();
          statusgrid.weightx = 0.5;
          statusgrid.weighty = 0.5;
          statusgrid.gridx = 0;
          statusgrid.gridy = 1;  
          statusgrid.insets = new Insets(10,10,0,10);
          statusgrid.anchor = GridBagConstraints.LINE_END;
          statuspanel.add(b2,statusgrid);

          reset = new JLabel(props.getNls("wsu.connecting.reset"));
          reset.setFont(reset.getFont().deriveFont(reset.getFont().getStyle()&Font.PLAIN,reset.getFont().getSize() + 0f));
          reset.setHorizontalTextPosition(JLabel.CENTER);
          statusgrid.weightx = 0.5;
          statusgrid.weighty = 0.5;
          statusgrid.gridx = 1;
          statusgrid.gridy = 1;  
          statusgrid.insets = new Insets(10,10,0,10);
          statusgrid.anchor = GridBagConstraints.LINE_START;
          statuspanel.add(reset,statusgrid);
          
          b3 = new BusyLabel();
          statusgrid.weightx = 0.5;
          statusgrid.weighty = 0.5;
          statusgrid.gridx = 0;
          statusgrid.gridy = 2;  
          statusgrid.insets = new Insets(10,10,0,10);
          statusgrid.anchor = GridBagConstraints.LINE_END;
          statuspanel.add(b3,statusgrid);

          connect= new JLabel(props.getNls("wsu.connecting.connect"));
          connect.setFont(connect.getFont().deriveFont(connect.getFont().getStyle()&Font.PLAIN,connect.getFont().getSize() + 0f));
          connect.setHorizontalTextPosition(JLabel.CENTER);
          statusgrid.weightx = 0.5;
          statusgrid.weighty = 0.5;
          statusgrid.gridx = 1;
          statusgrid.gridy = 2;  
          statusgrid.insets = new Insets(10,10,0,10);
          statusgrid.anchor = GridBagConstraints.LINE_START;
          statuspanel.add(connect,statusgrid);
          
          b4 = new BusyLabel();
          statusgrid.weightx = 0.5;
          statusgrid.weighty = 0.5;
          statusgrid.gridx = 0;
          statusgrid.gridy = 3;  
          statusgrid.insets = new Insets(10,10,0,10);
          statusgrid.anchor = GridBagConstraints.LINE_END;
          statuspanel.add(b4,statusgrid);

          acquire= new JLabel(props.getNls("wsu.connecting.acquire"));
          acquire.setFont(acquire.getFont().deriveFont(acquire.getFont().getStyle()&Font.PLAIN,acquire.getFont().getSize() + 0f));
          acquire.setHorizontalTextPosition(JLabel.CENTER);
          statusgrid.weightx = 0.5;
          statusgrid.weighty = 0.5;
          statusgrid.gridx = 1;
          statusgrid.gridy = 3;  
          statusgrid.insets = new Insets(10,10,0,10);
          statusgrid.anchor = GridBagConstraints.LINE_START;
          statuspanel.add(acquire,statusgrid);
          
          b5 = new BusyLabel();
          statusgrid.weightx = 0.5;
          statusgrid.weighty = 0.5;
          statusgrid.gridx = 0;
          statusgrid.gridy = 4;  
          statusgrid.insets = new Insets(10,10,0,10);
          statusgrid.anchor = GridBagConstraints.LINE_END;
          statuspanel.add(b5,statusgrid);
          
          communicate= new JLabel(props.getNls("wsu.connecting.communicate"));
          communicate.setFont(communicate.getFont().deriveFont(communicate.getFont().getStyle()&Font.PLAIN,communicate.getFont().getSize() + 0f));
          communicate.setHorizontalTextPosition(JLabel.CENTER);
          statusgrid.weightx = 0.5;
          statusgrid.weighty = 0.5;
          statusgrid.gridx = 1;
          statusgrid.gridy = 4;  
          statusgrid.insets = new Insets(10,10,0,10);
          statusgrid.anchor = GridBagConstraints.LINE_START;
          statuspanel.add(communicate,statusgrid);
          
          // Only fill, position, insets and anchor change here; the weights stay at 0.5 from the
          // earlier rows because grid is shared.
          grid.fill = GridBagConstraints.VERTICAL;
          grid.gridx = 0;
          grid.gridy = 2;  
          grid.insets = new Insets(10,10,10,10);
          grid.anchor = GridBagConstraints.CENTER;   
          gridPanel.add(statuspanel, grid); 
          
           
     }
     /**
      * Each branch whose threshold it has passed runs again on every tick, so start and changeIcon
      * are called again for earlier rows. For example, after setit(2500) one tick starts b1,
      * checks b1 and starts b2, checks b2 and starts b3, and then it becomes 2501.
      */
     public void actionPerformed(ActionEvent e) 
     {
          if (e.getSource() == simulation_timer) 
          {
                   
                    if (it > 0)
                    b1.start();
                    if (it > 1000)
                    {
                         b1.changeIcon(new ImageIcon(getClass().getResource("images/check.png")));
                         b2.start();
                    }
                    if (it > 2000)
                    {
                         b2.changeIcon(new ImageIcon(getClass().getResource("images/check.png")));
                         b3.start();
                    }
                    if (it > 3000)
                    {
                         
                         b3.changeIcon(new ImageIcon(getClass().getResource("images/check.png")));
                         b4.start();
                    }
                    if (it > 4000)
                    {
                         b4.changeIcon(new ImageIcon(getClass().getResource("images/check.png")));
                         b5.start();
                    }
                    // On success the timer is stopped so no further ticks arrive, and Next is
                    // enabled and focused so the user can go on.
                    if (it > 5000)
                    {
                         b5.changeIcon(new ImageIcon(getClass().getResource("images/check.png")));
                         wait.setText(props.getNls("wsu.connecting.successful"));
      	  				 wait.setFont(wait.getFont().deriveFont(wait.getFont().getStyle()&Font.PLAIN,wait.getFont().getSize() + 0f));
                         header.setText(props.getNls("wsu.connecting.headerSuccessful"));
                         page.setNextButtonEnable(true);
                         page.setButtonFocus(WizardPageAdapter.NEXT_BUTTON);
                         simulation_timer.stop();
                    }
                    
          }
          // Incremented after the checks, and for every action event, not only timer ticks.
          it++;
     }
     
     /**
      * Lets other code jump the counter: e.g. 3001 marks three steps done at the next tick, and
      * any value above 5000 finishes the page at the next tick.
      */
     public void setit(long it) {
          this.it = it;
     }

     /**
      * code picks the message key by appending the number to wsu.configError.troubleCode, e.g. 3
      * reads wsu.configError.troubleCode3; the Continue control is hidden and Next and Help are
      * enabled.
      */
     public void showerror(int code)	{
    	 // Setup ends here without the last step, so the progress ticks stop too.
    	 simulation_timer.stop();
    	 errorPanel.setVisible(true);
    	 gridPanel.setVisible(false);
    	 error.hideContinue();
    	 error.setErrorDetails("<html>" +  props.getNls("wsu.configError.subheader") + "<br>"  + props.getNls("wsu.configError.troubleCode"+code) + "</html>");
    	 error.setFont(error.getFont().deriveFont(error.getFont().getSize() + 3f));
    	 selected = 1;
    	 page.setNextButtonEnable(true);
    	 page.setHelpButtonEnable(true);
    	 page.setButtonFocus(WizardPageAdapter.NEXT_BUTTON);
     }
     /**
      * Same panel swap as showerror, but with Continue shown, a fixed message and a plain font at
      * the current size; this method does not stop the timer.
      */
     public void showerror2()	{
    	 errorPanel.setVisible(true);
    	 gridPanel.setVisible(false);
    	 error.showContinue();
    	 error.setErrorDetails("<html>" +  props.getNls("wsu.configError.subheader2")  + "</html>");
    	 error.setFont(error.getFont().deriveFont(error.getFont().getStyle()&Font.PLAIN,error.getFont().getSize() + 0f));
    	 selected = 1;
    	 page.setNextButtonEnable(true);
    	 page.setHelpButtonEnable(true);
    	 page.setButtonFocus(WizardPageAdapter.NEXT_BUTTON);
     }
     
     public String getUsb() {
    	 return usb;
     }
     
     public void setselected(int selected) {
    	 this.selected = selected;
     }
    
     /**
      * More than a getter: it disables Next and hides this panel before returning the stored
      * choice, so each call repeats those effects.
      */
     public int getselected() {
    	 page.setNextButtonEnable(false);
               setVisible(false);
          return selected;
     }
     /**
      * key is compiled as a regular expression on every call, and replacement follows
      * Matcher.replaceAll rules, where $ and backslash have special meaning.
      */
     private String replace(String str, String key, String replacement){
 			Pattern pattern = Pattern.compile(key);
            Matcher matcher = pattern.matcher(str);
            return matcher.replaceAll(replacement);
     }
     
     public void setStandAloneStatus(boolean status){
          this.mStandAloneStatus = status;     
     }
     
     public boolean getStandAloneStatus(){
          return (this.mStandAloneStatus);    
     }
}
