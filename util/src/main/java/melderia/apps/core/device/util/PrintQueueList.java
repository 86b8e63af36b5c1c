/*
 * Builds a list of PrintQueue entries for attached printers from queue data returned by LSDevice.
 * Each setAttachedPrinters overload clears the list and refills it. The plain one reads USB queue
 * names and "queue:MAC" network entries. The filtered one reads "name::device-uri" entries limited
 * by a PPD attribute, sorts them by URI scheme into USB or network queues, and parses host and
 * port or a MAC from the URI. get hands out the list itself.
 */
package melderia.apps.core.device.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import melderia.apps.core.device.printer.PortType;
import melderia.apps.tools.log.LogFactory;
import melderia.apps.tools.os.LSDevice;

public class PrintQueueList
{
    List<PrintQueue> printQueueList;
    Logger logger = LogFactory.getDefault();

    public PrintQueueList()
    {
        printQueueList = new ArrayList<PrintQueue>();
    }

    // collect the attached USB and network print queues
    public void setAttachedPrinters()
    {
        // Clearing first makes each call a full refresh rather than an append; USB queues are
        // added before network ones.
        printQueueList.clear();
        List<String> usbQueueNames = LSDevice.getUSBQueues();
        for (String usbQueue : usbQueueNames)
        {
            int usbPort = LSDevice.getUSBPort(usbQueue);
            PrintQueue printQueue = new PrintQueue(usbQueue, PortType.USB, usbPort);
            printQueueList.add(printQueue);
        }
        List<String> netResults = LSDevice.getAttachedNetwork();
        for (String netResult : netResults)
        {
            // Each entry is split at its first colon: the part before is the queue name, and
            // everything after, including any further colons, becomes the MAC address.
            String queue = netResult.substring(0, netResult.indexOf(":")); // extract queue
            String mac = netResult.substring(netResult.indexOf(":") + 1); // extract MAC
            PrintQueue netPrintQueue = new PrintQueue(queue, PortType.NETWORK, mac);
            printQueueList.add(netPrintQueue);
        }
    }

    /*
    * collects the attached USB and network queues whose
    * PPD attribute matches one of the given values.
    * */
    public void setAttachedPrinters(String ppdFilterAttr, List<String> ppdValueToMatch)
    {
        printQueueList.clear();

        // Device URI schemes handed to LSDevice along with the PPD filter.
        List<String> proto = new ArrayList<>(
                Arrays.asList("usb", "lxusb", "fnhcp", "lxnet", "socket", "ipp", "http", "lpd"));

        List<String> queueNames = LSDevice.getAttachedQueues(proto,
                ppdFilterAttr,
                ppdValueToMatch);

        // 1. usb
        // result will look like 'queue-name::device-uri'
        for (String queue : queueNames)
        {
            // First pass takes only USB-scheme entries, so all USB queues precede network queues
            // in the list.
            if (queue.contains("usb://") || queue.contains("lxusb://") || queue.contains("dlusb://"))
            {
                // Entries split on "::" into queue name and device URI; one with no URI part is
                // skipped.
                String[] q = queue.split("::");
                if (q.length > 1)
                {
                    int usbPort = LSDevice.getUSBPort(q[0]);
                    PrintQueue printQueue = new PrintQueue(q[0], PortType.USB, usbPort);
                    printQueueList.add(printQueue);
                }
            }
        }
        // 2. network
        for (String queue : queueNames)
        {
            // Stays null for entries of any other scheme, so they are left out of the list.
            PrintQueue printQueue = null;
            if (queue.contains("socket://") || queue.contains("ipp://") || queue.contains("lpd://") || queue.contains(
                    "http://"))
            {
                String[] q = queue.split("::");
                if (q.length > 1)
                {
                    // sample device URI
                    // printerP760 socket://192.168.1.4:9100/
                    // printerM580 ipp://192.168.1.7/
                    // printerM5035 lpd://192.168.1.71/
                    // printerGP3 http://192.168.1.8/

                    String host = null;
                    int port = 0;
                    Pattern p = Pattern.compile("[a-z]{3,}://([\\w.\\-_]+):([\\d]{2,})/.*");
                    Matcher m = p.matcher(q[1]);
                    if (m.matches())
                    {
                        host = m.group(1);
                        port = Integer.parseInt(m.group(2), 10);
                        printQueue = new PrintQueue(q[0], host, port, "");
                    }
                    if (printQueue == null)
                    {
                        p = Pattern.compile("[a-z]{3,}://([\\w\\.\\-\\_]+):([\\d]{2,})");
                        m = p.matcher(q[1]);
                        if (m.matches())
                        {
                            host = m.group(1);
                            port = Integer.parseInt(m.group(2), 10);
                            printQueue = new PrintQueue(q[0], host, port, "");
                        }
                    }
                    if (printQueue == null)
                    {
                        // without a port, e.g. ipp://192.168.1.7/ipp/print: the host ends at the path
                        host = q[1].replaceFirst("[a-z]{3,}://([^/]*).*", "$1");
                        // The port stays 0 here; if the pattern does not match, replaceFirst
                        // leaves the whole URI as the host.
                        printQueue = new PrintQueue(q[0], host, port, "");
                    }
                }
            }
            else if (queue.contains("fnhcp://") || queue.contains("lxnet://"))
            {
                // fnhcp://001122aabbcc/
                // lxnet://001122aabbcc/

                String[] q = queue.split("::");
                String mac = q[1].substring(8).replace("/", "");
                printQueue = new PrintQueue(q[0], PortType.NETWORK, mac);
            }
            if (printQueue != null)
                printQueueList.add(printQueue);
        }
    }


    /**
     * Returns the internal list, not a copy, so a later setAttachedPrinters call changes what
     * callers already hold.
     */
    public List<PrintQueue> get()
    {
        return printQueueList;
    }

}
