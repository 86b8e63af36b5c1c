package melderia.apps.unix.wsu;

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
import melderia.apps.ui.framework.IWizardService;

/**
 * Page that instructs the user to connect the printer by USB and creates the
 * GUI.
 */

public class UsbConnect extends JPanel implements ActionListener {

	private WsuNls props;
	private WsuConfig config;
	private UsbConnectPage page;
	private IWizardService session;
	private Vector ret, usb_ret;
	private int count;
	private WirelessSupport wirelessSupport = null;
	private static Logger mLogger = LogFactory.getDefault();

	SystemAction sys = new SystemAction();
	/**
	 * Fires every 1000 ms on the Swing event thread. It does nothing until timerStatus("start").
	 */
	Timer t = new Timer(1000, this);
	private GridBagConstraints grid;
	private JPanel pane;

	public UsbConnect(IWizardService session, UsbConnectPage page) {
		config = new WsuConfig();
		props = new WsuNls();
		this.session = session;
		this.page = page;
		setLayout(new BorderLayout());
		pane = new JPanel(new GridBagLayout());
		grid = new GridBagConstraints();
		addheader();
		adddesc();
		addimage();
		add(pane, BorderLayout.PAGE_START);

	}

	/**
	 * This method creates the header on USB Connect page.
	 * 
	 */
	public void addheader() {
		JLabel header = new JLabel(props.getNls("wsu.usbConnect.header"));
		// Setting Font.
		header.setFont(header.getFont().deriveFont(header.getFont().getSize() + 3.0f));
		grid.fill = GridBagConstraints.HORIZONTAL;
		grid.weightx = 0.5;
		grid.weighty = 0.5;
		grid.gridx = 0;
		grid.gridy = 0;
		grid.insets = new Insets(10, 10, 0, 10);
		grid.anchor = GridBagConstraints.FIRST_LINE_START;
		pane.add(header, grid);

	}

	/**
	 * This method creates the sentence description on usb connect page.
	 * 
	 */
	public void adddesc() {
		JLabel desc = new JLabel(props.getNls("wsu.usbConnect.subheader"));
		// Setting Font.
		desc.setFont(desc.getFont().deriveFont(desc.getFont().getStyle()&Font.PLAIN, desc.getFont().getSize() + 0.0f));
		grid.weightx = 0.5;
		grid.weighty = 0.5;
		grid.gridx = 0;
		grid.gridy = 1;
		grid.insets = new Insets(10, 10, 0, 10);
		grid.anchor = GridBagConstraints.FIRST_LINE_START;
		pane.add(desc, grid);

	}

	/**
	 * This method creates the USB connection image on the USB connect page.
	 * 
	 */
	public void addimage() {
		JLabel usbimage = new JLabel();
		// The image is resolved relative to this class. If it is missing, the label is left
		// without an icon.
		if (getClass().getResource("images/USB_Connection.png") != null) {

			usbimage.setIcon(new ImageIcon(getClass().getResource("images/USB_Connection.png")));
		}
		grid.fill = GridBagConstraints.NONE;
		grid.weightx = 0.5;
		grid.weighty = 0.5;
		grid.gridx = 0;
		grid.gridy = 2;
		grid.insets = new Insets(50, 120, 0, 10);
		grid.anchor = GridBagConstraints.LINE_START;
		pane.add(usbimage, grid);
	}

	/**
	 * This method is triggered when timer is started. It checks for presence of
	 * usb connection. If usb connection is attached, it enables the next button
	 * and chooses the next page of the WSU wizard.
	 */
	public void actionPerformed(ActionEvent e) {

		String path = null;
		String[] usb_path;

		// Only timer ticks are handled; each tick polls the printer script again.
		if (e.getSource() == t) {
			
			/*Detect usb printer device*/
			ret = sys.execute(config.getString("wsu.scripts") + "getPrinters.sh -c " + ReleaseConfig.getManufacturer(),false);
			// The first line of "-c" output is the printer count. Empty output keeps the count
			// from the previous tick, which starts at 0.
			if(!ret.isEmpty()) {
				/*First element of the vector is number of printer*/
				count = Integer.parseInt((String)ret.elementAt(0));
			}
			
			/*If a USB printer is connected go to next step */
			if ( count > 0 ) {
				session.setNextButtonEnable(true);
				String modelName;
				mLogger.info(Integer.toString(count));
				// if more then one printer connected redirect the page to PrinterSelectionPage
				if(count > 1){
					// With several printers, the page hands off to printer selection without
					// reading an endpoint.
					page.setNext(PrinterSelectionPage.IDENTIFIER);								
				}
				else{ 
					// Only the first "-q" line is used, in the form "model&&:&&endpoint". For
					// example, "ModelA&&:&&ep1" gives model "ModelA" and endpoint "ep1".
					usb_ret = sys.execute(config.getString("wsu.scripts") + "getPrinters.sh -q " + ReleaseConfig.getManufacturer(),false);
					if(!usb_ret.isEmpty()) { 
						path = (String)usb_ret.elementAt(0);
					}
					if (path == null) {
						// No printer reported; check again on the next tick
						return;
					}
					
				
					// Get path of USB model printer
					usb_path = path.split("&&:&&");
					if (usb_path.length < 2)
						return;
					String usb = usb_path[1];
					// The endpoint is stored before the emptiness check. UsbRemove later compares
					// against this value.
					session.set("usbendpoint", usb);
					String mName = usb_path[0]; 
					
					if(!(usb.isEmpty()) && !(mName.isEmpty()) ) {
							modelName = mName;
							mLogger.info("UsbConnect-modelname: "+modelName);
							mLogger.info("USBConnect-usbpath: "+session.get("usbendpoint"));
							
							/* WirelessSupport object instantiation */
							wirelessSupport = new WirelessSupport(session);
							mLogger.info("USBConnect-usbpath2: "+session.get("usbendpoint"));

							// Get the Product configuration of this wireless-able device
							ProductConfig prodConfig = ReleaseConfig.getProductConfig(modelName);
							// Routing: no product config or no panel type leads to SiteListPage.
							// Wifi support 1 without detected hardware leads to
							// WirelessNotSupportedPage. Every other case goes to
							// MatchWifiIndicator.
							if(prodConfig != null){
								mLogger.info("UsbConnect-Wifi support: "+prodConfig.getWifiSupport()); 
								session.set("WifiAdvancedSetup", prodConfig.getWifiAdvanced());
								if(prodConfig.getPanelType() != null){
									session.set("panelType", prodConfig.getPanelType());							
							   
									if(prodConfig.getWifiSupport() == 1){
										// check if the wifi is actually there using wirelessSupport
										if(!wirelessSupport.isWirelessSupported() ){
											mLogger.info("UsbConnect-isWirelessSupported: "+wirelessSupport.isWirelessSupported());
											//Call WirelessNotSupportedPage
											page.setNext(WirelessNotSupportedPage.IDENTIFIER);

										} // end of if-case isWirelessSupported
										else{//wifi detected and supported
											page.setNext(MatchWifiIndicator.IDENTIFIER);
										}//end of else-case: isWirelessSupported
									} else { // else case of  if ProductConfig.getWifiSupport() == 1
										page.setNext(MatchWifiIndicator.IDENTIFIER);
									}
								} else {// no panel type configured
									page.setNext(SiteListPage.IDENTIFIER);
									// Records this page so the site list knows where Back returns.
									session.set("SITELISTBACKPAGE", page.IDENTIFIER);
								}
							} else { // else case of if prodConfig not null
								page.setNext(SiteListPage.IDENTIFIER);
								session.set("SITELISTBACKPAGE", page.IDENTIFIER);
							}
						}//end if-case usbpath
				}// end else-case count >1
		} else {
				// Disble the next Button
				session.setNextButtonEnable(false);
			}
		}

	}

	/**
	 * This method set Timer start and stop.
	 * 
	 * @param status "start" starts the timer, any other value stops it
	 */
	public void timerStatus(String status) {
		// Only the exact string "start" starts the timer. Any other non-null value stops it.
		if (status.equals("start"))
			t.start();
		else
			t.stop();
	}

}
