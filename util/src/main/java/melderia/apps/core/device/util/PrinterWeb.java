/*
 * Resolves a printer either from a CUPS queue, by parsing the device URI out of LSDevice's
 * description of it, or from a bare host name, and opens that printer's https shortcuts page in a
 * browser. The constructor stores the resulting PrintQueue, which openShortCuts then reads.
 * getPrintQueue always builds it with the network constructor, so its port type is NETWORK, and
 * returns null when no URI is found. Opening tries xdg-open first and falls back to a browser list
 * from RunProcess.
 */
package melderia.apps.core.device.util;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import melderia.apps.core.device.printer.PortType;
import melderia.apps.tools.os.LSDevice;

public class PrinterWeb
{
    private PrintQueue mPrintQueue = null;

    //TODO: needs JUnit test
    public PrinterWeb(String hostOrQueue, boolean hostIsQueue)
    {
        // A host is wrapped with an empty queue name, port 0 and an empty MAC.
        if (hostIsQueue)
        {
            // must be a queue
            mPrintQueue = getPrintQueue(hostOrQueue);
        } else
        {
            // must be a host
            mPrintQueue = new PrintQueue("", hostOrQueue, 0, "");
        }
    }

    // open the printer's shortcuts web-page
    public void openShortCuts()
    {
        // Null when the queue's description held no device URI; nothing is opened then.
        if (mPrintQueue != null)
        {
            if (mPrintQueue.getPortType().equals(PortType.NETWORK))
            {
                String targetURL = "https://" + mPrintQueue.getHost() + "/shortcuts";
                openInDefaultBrowser(targetURL);
            }
        }
    }

    public void openInDefaultBrowser(String url)
    {
        System.out.println("targetURL = " + url);
        try
        {
            // xdg-open is started without waiting for it; an IOException, such as when the command
            // cannot be run, switches to the first browser in RunProcess's enumerated list.
            Runtime.getRuntime().exec(new String[]{"xdg-open", url});
        } catch (IOException ioEx)
        {
            RunProcess process = new RunProcess();
            List<String> browserList = process.enumerateBrowsers();
            if (browserList.size() > 0)
                process.launchBrowser(browserList.get(0), url);
            else
                System.out.println("No browser found!");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /*
    * looks up the device URI of the given queue and builds a
    * PrintQueue object populated with queue name and either
    * the MAC address or host and port; returns null if the
    * device description holds no URI
    * */

    private PrintQueue getPrintQueue(String queue)
    {
        PrintQueue ret = null;

        String devForString = LSDevice.getDeviceDescription(queue);
        String devURI = null;
        String host = null;
        String MAC = null;
        int netPort = 0;

        Pattern p = Pattern.compile(".*:{1}\\s+([a-z]{3,}://.*)");
        Matcher m = p.matcher(devForString);

        System.out.println("device str  = " + devForString);
        if (m.matches())
        {
            devURI = m.group(1);
            if (!devURI.isEmpty())
            {
                if (devURI.contains("socket://") || devURI.contains("ipp://") || devURI.contains("lpd://") || devURI.contains(
                        "http://"))
                {
                    boolean matched = false;

                    // Patterns are tried in order: host:port/path, then host:port, then everything
                    // after the scheme up to the path as host with port 0.
                    p = Pattern.compile("[a-z]{3,}://([\\w.\\-_]+):([\\d]{2,})(/.*)");
                    m = p.matcher(devURI);
                    if (m.matches())
                    {
                        System.out.println("proto://host:port/url");
                        host = m.group(1);
                        netPort = Integer.parseInt(m.group(2), 10);
                        matched = true;
                    }
                    if (!matched)
                    {
                        p = Pattern.compile("[a-z]{3,}://([\\w\\.\\-\\_]+):([\\d]{2,})");
                        m = p.matcher(devURI);
                        if (m.matches())
                        {
                            System.out.println("proto://host:port");
                            host = m.group(1);
                            netPort = Integer.parseInt(m.group(2), 10);
                            matched = true;
                        }
                    }
                    if (!matched)
                    {
                        p = Pattern.compile("[a-z]{3,}://([^/]*)(/.*)?");
                        m = p.matcher(devURI);
                        if (m.matches())
                        {
                            host = m.group(1);
                            matched = true;
                        }
                    }
                } else if (devURI.contains("fnhcp://") || devURI.contains("lxnet://"))
                {
                    // Hex digits, with or without a trailing slash. Otherwise MAC stays null.
                    p = Pattern.compile("[a-z]{3,}://([A-Fa-f0-9]+)/?");
                    m = p.matcher(devURI);
                    if (m.matches())
                    {
                        System.out.println("proto://url");
                        MAC = m.group(1);
                    }
                }
            }
            // Built for any URI that was found: an unrecognised scheme leaves host and MAC null
            // and port 0.
            ret = new PrintQueue(queue, host, netPort, MAC);
        }
        return ret;
    }

    // debug method
    public void test()
    {
        String[] l = new String[5];
        l[0] = "pro10-net";
        l[1] = "pro710-net-sample1";
        l[2] = "s310-net-sample";
        l[3] = "test-fnhcp-net";

        // Each test name is resolved and the result printed through PrintQueue.toString, or as
        // null.
        for (String string: l)
        {
            PrintQueue q = getPrintQueue(string);
            System.out.println("queue = " + q);
        }
    }
}
