package melderia.apps.unix.wsu;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

import melderia.apps.tools.config.ReleaseConfig;
import melderia.apps.tools.log.LogFactory;
import melderia.apps.ui.framework.IWizardService;

/**
 * Page that waits for the printer to be unplugged. Next is enabled only while the endpoint stored
 * by UsbConnect is absent from the script output.
 */
public class UsbRemove extends JPanel implements ActionListener {

	private WsuNls props;
	Timer t = new Timer(1000, this);
	SystemAction sys = new SystemAction();
	private WsuConfig config;
	private IWizardService session;
	private UsbRemovePage page;	
	private static Logger mLogger = LogFactory.getDefault();
	private boolean testMode = false;
	
	private JPanel pane;
	private GridBagConstraints grid;

	public UsbRemove(IWizardService session, UsbRemovePage page)
	{
		config = new WsuConfig();
		this.session = session;
		// Test mode requires the session value to be the string "true".
		if(session.get("TestMode") != null && session.get("TestMode").equals("true")) {

			testMode = true;
		}
		this.page = page;
		props = new WsuNls();
		setLayout(new BorderLayout());
		pane = new JPanel(new GridBagLayout());
		grid = new GridBagConstraints();
		addheader();
		addimage();
	
		add(pane, BorderLayout.PAGE_START);
		
	}

	/**
	 * This method creates the header on USB Remove page.
	 * 
	 */
	public void addheader() {
		JLabel header = new JLabel(props.getNls("wsu.usbRemobe.header"));
		// Setting the font 
		header.setFont(header.getFont().deriveFont(header.getFont().getSize() + 3.0f));
		grid.fill = GridBagConstraints.HORIZONTAL; 
		grid.weightx = 0.5; 
		grid.weighty = 0.5;  
		grid.gridx = 0;
		grid.gridy = 0;
		grid.insets = new Insets(10, 10, 0, 0);
		grid.anchor = GridBagConstraints.FIRST_LINE_START;
		pane.add(header, grid);


	}
	/**
	 * This method creates the USB removal image on USB Remove page. 
	 */
	public void addimage() {
		JLabel usbimage = new JLabel();
		usbimage.setIcon(new ImageIcon(getClass().getResource("images/USB_Disconnection.png")));
		grid.fill = GridBagConstraints.NONE; 
		grid.weightx = 0.5; 
		grid.weighty = 0.5;  
		grid.gridx = 0;
		grid.gridy = 2;
		grid.insets = new Insets(60, 140, 0, 10);
		grid.anchor = GridBagConstraints.LINE_START;
		pane.add(usbimage, grid);
	}
	

	/**
	 * This method is triggered when timer is started. Check for printer
	 * connected or not. If printer is not there enable next button.
	 */
	public void actionPerformed(ActionEvent e) {

		if (e.getSource() == t) {
			// In test mode, the first tick stops the timer, so the check runs once.
			if(testMode) {
				timerStatus("stop");
			}
			
			mLogger.info("USB End point: " + (String) session.get("usbendpoint"));
			String usbEndPoint = (String) session.get("usbendpoint");
			if (isUSBDeviceAttached(usbEndPoint))
			{
				// Disable next button if Printer is attached
				session.setNextButtonEnable(false);
			}
			else
			{
				// enable next button if Printer is not attached
				session.setNextButtonEnable(true);
			}
		}
	}

	/**
	 * This method check if USB printer is attached or not
	 * @param usbEndPoint USB end point of connected printer
	 * @return "true" if usb printer is attached, "false" otherwise 
	 */
	private boolean isUSBDeviceAttached(String usbEndPoint)
	{
		
		Vector usb_ret = null;
		boolean ret = false;
		
		// Every "-q" line is checked. Lines without the "&&:&&" separator are skipped, and the
		// endpoint must match exactly.
		usb_ret = sys.execute(config.getString("wsu.scripts") + "getPrinters.sh -q " + ReleaseConfig.getManufacturer(),false);
		if(!usb_ret.isEmpty()) { 
			Iterator iterator = usb_ret.iterator();
			while (iterator.hasNext()) {
			    Object line_ret = iterator.next();
				String path = (String) line_ret;
				
				// Get path of USB model printer
				String [ ]  usb_path = path.split("&&:&&");
				mLogger.info("USB printer: " + line_ret);
				if(usb_path.length > 1) {
					String usb = usb_path[1];
					if(usbEndPoint.equals(usb)) {
						// USB printer is attached
						ret = true;
						break;
					}
				}
			}
		} 
		return ret;
	}
	/**
	 * This method set Timer start and stop.
	 * 
	 * @param status "start" starts the timer, any other value stops it
	 */
	public void timerStatus(String status) {
		if (status.equals("start"))
			t.start();
		else
			t.stop();
	}
	
	

}
