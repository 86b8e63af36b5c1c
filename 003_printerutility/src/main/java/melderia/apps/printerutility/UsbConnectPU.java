package melderia.apps.printerutility;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

import melderia.apps.tools.config.ProductConfig;
import melderia.apps.tools.config.ReleaseConfig;
import melderia.apps.tools.log.LogFactory;
import melderia.apps.tools.os.LSDevice;
import melderia.apps.ui.framework.IWizardService;
import melderia.apps.unix.wsu.PrinterSelectionPage;
import melderia.apps.unix.wsu.SiteListPage;
import melderia.apps.unix.wsu.SystemAction;
import melderia.apps.unix.wsu.WirelessNotSupportedPage;
import melderia.apps.unix.wsu.WirelessSupport;
import melderia.apps.unix.wsu.WsuConfig;
import melderia.apps.unix.wsu.WsuNls;

/**
 * This class represents the "usb connection" panel.
 */
public class UsbConnectPU extends JPanel implements ActionListener
{
    // data variables
    private WsuNls props;
	private WsuConfig config;
	private UsbConnectPagePU page;
	private IWizardService session;
	private Vector ret;
	private Vector usb_ret;
	private int count;

	private String m_detectedPrinters [] = null;
        private WirelessSupport wirelessSupport = null;
	private static Logger mLogger = LogFactory.getDefault();
	SystemAction sys = new SystemAction();
	// declare the timer to track the USB cable connection
	Timer t = new Timer(1000, this);
    
    private GridBagConstraints grid;
    private JPanel pane;    
	
	/**
     * Constructor.
     */
    public UsbConnectPU(IWizardService session, UsbConnectPagePU page)
    {
		super();
		config = new WsuConfig();
        this.props = new WsuNls();  
		this.session = session;
		this.page = page;
		this.setLayout(new BorderLayout());
        
        pane = new JPanel(new GridBagLayout());
        grid = new GridBagConstraints();
        // The three rows share one GridBagConstraints, so fields a method does not set carry over.
        // For example, the description row keeps the header's HORIZONTAL fill.
        addheader();
        adddesc();
        addimage();
        this.add(pane, BorderLayout.PAGE_START);
        
    }
      
    //line one
    public void addheader(){

        Font font = new Font("Dialog", Font.PLAIN, 18);
        JLabel header = new JLabel(props.getNls("wsu.usbConnect.header"));
        header.setFont(header.getFont().deriveFont(header.getFont().getSize()+3f));
        grid.fill = GridBagConstraints.HORIZONTAL;
        grid.weightx= 0.5;
        grid.weighty= 0.5;
        grid.gridx= 0;
        grid.gridy= 0;
        grid.insets = new Insets(10,10,0,10);
        grid.anchor= GridBagConstraints.FIRST_LINE_START;
        pane.add(header,grid);         
         
     }
    
    
    //line two
     public void adddesc(){
         
        Font font = new Font("Dialog", Font.PLAIN, 12);
        JLabel desc = new JLabel(props.getNls("wsu.usbConnect.subheader"));
        desc.setFont(desc.getFont().deriveFont(desc.getFont().getStyle() & Font.PLAIN, desc.getFont().getSize()+0f));
        grid.weightx= 0.5;
        grid.weighty= 0.5;
        grid.gridx= 0;
        grid.gridy= 1;
        grid.insets = new Insets(10,10,0,10);
        grid.anchor= GridBagConstraints.FIRST_LINE_START;
        pane.add(desc,grid);               
     }
     
   //line three 
     public void addimage (){
      JLabel usbimage = new JLabel();
      // If the image resource is missing the label stays empty but still takes its grid cell.
      if ((this.getClass().getResource("/melderia/apps/ui/printerutility/resources/USB_Connection.png")) != null){
          usbimage.setIcon(new ImageIcon(this.getClass().getResource("/melderia/apps/ui/printerutility/resources/USB_Connection.png"))) ;
      }
      grid.fill = GridBagConstraints.NONE;
      grid.weightx= 0.5;
      grid.weighty= 0.5;
      grid.gridx= 0;
      grid.gridy= 2;
      grid.insets = new Insets(50,120,0,10);
      grid.anchor= GridBagConstraints.LINE_START;
      pane.add(usbimage,grid);       
     }

	// handles the timer ticks that poll for attached USB printers
    public void actionPerformed (ActionEvent e)
	{	 
             String path = null;
		// Only the polling timer is handled. It ticks every 1000 ms between timerStatus("start")
		// and any other state.
		if (e.getSource() == t) {
			// get the number of printers attached
			ret = sys.execute(config.getString("wsu.scripts") +
			 "getPrinters.sh -c " + ReleaseConfig.getModel(),false);
			if(!ret.isEmpty())
			{
			  // When the script prints nothing, count keeps its value from the previous tick. It
			  // is only logged.
			  count = Integer.parseInt((String)ret.elementAt(0));
			} 
			 m_detectedPrinters = LSDevice.getUSBPrinterModelAttached();
			// The Next button follows the detected model list, not count. A null or empty list
			// disables it on every tick.
			if ((m_detectedPrinters != null) && (m_detectedPrinters.length > 0)){ 
				// enabled the NEXT button on the button panel cell
				session.setNextButtonEnable(true);
				mLogger.info(Integer.toString(count));
				// With several printers the user picks one on the selection page, so the single
				// USB path is not queried here.
				if(m_detectedPrinters.length > 1)
					page.setNext(PrinterSelectionPage.IDENTIFIER);
				else {
					// get the USB path from the script
					usb_ret = sys.execute(config.getString("wsu.scripts")+
					"getPrinters.sh -q " + ReleaseConfig.getModel(),false);
					if(!usb_ret.isEmpty())
					{
					  path = (String)usb_ret.elementAt(0);
					}
					// The script line joins model name and path, so "name&&:&&path" splits into
					// ["name", "path"].
					String usb_path[] = path.split("&&:&&");
					// usb_path[1] is the valid usb path, usb_path[0] is the model name
                                          String usb = usb_path[1];
                                          // The endpoint is stored before the emptiness check, so
                                          // it is set even when the model name is empty.
                                          session.set("usbendpoint", usb);
					String modelName = usb_path[0];

					if ((!(usb).isEmpty()) && (!(modelName).isEmpty())) {
						mLogger.info("UsbConnectPU-modelname: " +modelName);
                                                mLogger.info("USBConnectPU-usbpath: " +(session.get("usbendpoint")));
                         // WirelessSupport is created only after usbendpoint is in the session.
                         wirelessSupport = new WirelessSupport(session);
                         mLogger.info("USBConnect-usbpath2: " +(session.get("usbendpoint")));

					// set up wiredlan/wifi
					ProductConfig prodConfig = ReleaseConfig.getProductConfig(modelName);
					// Without a product config, or without a panel type, the flow goes straight to
					// the site list and records this page as its Back target.
					if (prodConfig != null) {
                        mLogger.info("UsbConnectPU-Wifi support: " + prodConfig.getWifiSupport());
						session.set("WifiAdvancedSetup",prodConfig.getWifiAdvanced());
						if (prodConfig.getPanelType() != null) {
							session.set("panelType",prodConfig.getPanelType());
							// Only a wifi support value of exactly 1 triggers the wireless check.
							// Any other value goes to the site list.
							if (prodConfig.getWifiSupport() == 1) {
								if (!wirelessSupport.isWirelessSupported()) {
								    mLogger.info("UsbConnectPU-isWirelessSupported: " + wirelessSupport.isWirelessSupported());
									page.setNext(WirelessNotSupportedPage.IDENTIFIER);
								} else {
									page.setNext(SiteListPage.IDENTIFIER);
								}
							} else {
								page.setNext(SiteListPage.IDENTIFIER);
							}
						}else{
							page.setNext(SiteListPage.IDENTIFIER);
							session.set("SITELISTBACKPAGE",UsbConnectPagePU.IDENTIFIER);
						}
						}else{
							page.setNext(SiteListPage.IDENTIFIER);
							session.set("SITELISTBACKPAGE",UsbConnectPagePU.IDENTIFIER);
						}
					}
				}
			}
		else
				// no printer attached: disable the NEXT button
				session.setNextButtonEnable(false);
		}
	}
       // timer to be used to track the USB cable connection
	public void timerStatus(String state){
		// Any state other than "start" stops the timer. A null state throws NullPointerException.
		if(state.equals("start"))
			t.start();
		else
			t.stop();
	}
}
