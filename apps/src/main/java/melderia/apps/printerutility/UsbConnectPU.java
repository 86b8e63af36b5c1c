/*
 * Shows the "connect a USB cable" panel and polls once a second for an attached printer, steering
 * the owning page's next target from what it finds. Each timer tick runs a printer-count script
 * and asks LSDevice for attached USB printer models. With none, it disables Next. With several, it
 * routes to printer selection. With one, it runs the script again to get the model and endpoint,
 * stores the endpoint in the session, and uses the model's ProductConfig to choose between the
 * site-list page and the wireless-not-supported page. The page starts and stops polling through
 * timerStatus.
 */
package melderia.apps.printerutility;

import java.awt.BorderLayout;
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
 * Handles only its own timer's events in actionPerformed.
 */
public class UsbConnectPU extends JPanel implements ActionListener {

    private WsuNls props;
    private WsuConfig config;
    private UsbConnectPagePU page;
    private IWizardService session;
    /**
     * Raw script output; only the first element of each is read.
     */
    private Vector ret, usb_ret;
    private int count;
    private String[] m_detectedPrinters = null;
    private WirelessSupport wirelessSupport = null;
    private static Logger mLogger = LogFactory.getDefault();
    SystemAction sys = new SystemAction();
    /**
     * A Swing Timer repeats by default and fires on the event thread, so each one-second tick runs
     * the shell scripts on the UI thread.
     */
    Timer t = new Timer(1000, this);
    private GridBagConstraints grid;
    private JPanel pane;

    /**
     * The three add methods share one GridBagConstraints, so they must run in this order. Each one
     * relies on values the previous one left set; adddesc, for example, inherits fill HORIZONTAL
     * from addheader.
     */
    public UsbConnectPU(IWizardService session, UsbConnectPagePU page) {

        this.config = new WsuConfig();
        this.props = new WsuNls();
        this.session = session;
        this.page = page;

        this.setLayout(new BorderLayout());

        pane = new JPanel(new GridBagLayout());
        grid = new GridBagConstraints();

        addheader();
        adddesc();
        addimage();
        // "First" is the BorderLayout name for PAGE_START, which pins the content to the top.
        add(pane, "First");
    }

    public void addheader() {
        JLabel header = new JLabel(props.getNls("wsu.usbConnect.header"));
        // The header font is enlarged by 3 points and keeps its style.
        header.setFont(header.getFont().deriveFont(
                (header.getFont().getSize() + 3.0f)));
        grid.fill = GridBagConstraints.HORIZONTAL;
        grid.weightx = 0.5;
        grid.weighty = 0.5;
        grid.gridx = 0;
        grid.gridy = 0;
        grid.insets = new Insets(10, 10, 0, 10);
        grid.anchor = GridBagConstraints.FIRST_LINE_START;
        pane.add(header, grid);
    }

    public void adddesc() {
        JLabel desc = new JLabel(props.getNls("wsu.usbConnect.subheader"));
        // ANDing the style with 0 gives Font.PLAIN, and adding 0.0 keeps the size, so the
        // subheader becomes plain text at its current size.
        desc.setFont(desc.getFont().deriveFont(
                (desc.getFont().getStyle() &0 ),
                (desc.getFont().getSize() + 0.0f)));
        grid.weightx = 0.5;
        grid.weighty = 0.5;
        grid.gridx = 0;
        grid.gridy = 1;
        grid.insets = new Insets(10, 10, 0, 10);
        grid.anchor = GridBagConstraints.FIRST_LINE_START;
        pane.add(desc, grid);
    }

    public void addimage() {

        JLabel usbimage = new JLabel();
        // Checking for null first leaves the label empty instead of failing when the image is
        // absent.
        if (this.getClass().getResource("/melderia/apps/ui/printerutility/resources/USB_Connection.png") != null) {
            usbimage.setIcon(new ImageIcon(getClass().getResource("/melderia/apps/ui/printerutility/resources/USB_Connection.png")));
        }

        grid.fill = GridBagConstraints.NONE;
        grid.weightx = 0.5;
        grid.weighty = 0.5;
        grid.gridx = 0;
        grid.gridy = 2;
        // The 50-pixel top and 120-pixel left insets indent the image below the text.
        grid.insets = new Insets(50, 120, 0, 10);
        grid.anchor = GridBagConstraints.LINE_START;
        pane.add(usbimage, grid);
    }

    public void actionPerformed(ActionEvent e) {

        String path = null;

        if (e.getSource() == t) {

            // The -c call's first output line must be an integer. Integer.parseInt throws on
            // anything else, which ends this tick.
            ret = sys.execute(config.getString("wsu.scripts") + "getPrinters.sh -c " + ReleaseConfig.getModel(), false);
            System.out.println("get printers = %s"+ReleaseConfig.getModel());
            if (!ret.isEmpty()) {
                count = (Integer.parseInt((String) ret.elementAt(0)));
            }
            m_detectedPrinters = LSDevice.getUSBPrinterModelAttached();
            // With no attached printer, Next is disabled and the tick ends. The timer keeps
            // polling, so plugging a printer in later re-enables Next.
            if(m_detectedPrinters == null ||
                m_detectedPrinters.length <= 0)
            {
                session.setNextButtonEnable(false);
                return;
            }
            session.setNextButtonEnable(true);

            mLogger.info(Integer.toString(count));
            // Several printers send the user to a selection page, and no endpoint is resolved
            // here.
            if (m_detectedPrinters.length > 1) {
                page.setNext(PrinterSelectionPage.IDENTIFIER);

            } else {
                // The -q output line is expected as model, then the separator &&:&&, then
                // endpoint. For example, "M&&:&&/dev/x" splits into ["M", "/dev/x"].
                usb_ret = sys.execute(config.getString("wsu.scripts") + "getPrinters.sh -q " + ReleaseConfig.getModel(), false);

                if (!usb_ret.isEmpty()) {
                    path = (String) usb_ret.elementAt(0);

                }
                // the script printed nothing usable yet; try again on the next tick
                if (path == null) {
                    return;
                }
                String usb_path[] = path.split("&&:&&");
                // A line without the separator yields one element; this tick gives up and the next
                // one retries.
                if (usb_path.length < 2) {
                    return;
                }
                String usb = usb_path[1];
                // Stored before the emptiness check below, so an empty endpoint still overwrites
                // the page's default "/dev/usb/lp0".
                session.set("usbendpoint", usb);
                String modelName = usb_path[0];

                if (!usb.isEmpty() && !modelName.isEmpty()) {

               
                    mLogger.info("UsbConnectPU-modelname: " + modelName);
                    mLogger.info("USBConnectPU-usbpath: " + session.get("usbendpoint"));

                    wirelessSupport = new WirelessSupport(session);
                    mLogger.info("USBConnect-usbpath2: " + session.get("usbendpoint"));

                    // Routing by config: no config or no panel type leads to SiteListPage and
                    // records this page as the site list's back page. WifiSupport of 1 plus a
                    // failed wireless probe leads to WirelessNotSupportedPage. Every other case
                    // leads to SiteListPage.
                    ProductConfig prodConfig = ReleaseConfig.getProductConfig(modelName);

                    if (prodConfig != null) {
                        mLogger.info("UsbConnectPU-Wifi support: " + prodConfig.getWifiSupport());
                        session.set("WifiAdvancedSetup", prodConfig.getWifiAdvanced());
                        if (prodConfig.getPanelType() != null)
                        {
                            session.set("panelType", prodConfig.getPanelType());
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
                        }
                        else
                        {
                            page.setNext(SiteListPage.IDENTIFIER);
                            session.set("SITELISTBACKPAGE", UsbConnectPagePU.IDENTIFIER);
                        }
                    } else
                    {
                        page.setNext(SiteListPage.IDENTIFIER);
                        session.set("SITELISTBACKPAGE", UsbConnectPagePU.IDENTIFIER);
                    }
                }
            }
        }
    }

    /**
     * Only the exact string "start" starts polling; any other value, including "stop", stops it.
     */
    public void timerStatus(String str) {
        if (str.equals("start")) {
            t.start();
        } else {
            t.stop();
        }
    }
}
