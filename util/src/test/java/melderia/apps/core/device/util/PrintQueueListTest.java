/*
 * Tests PrintQueueList and PrinterWeb against four queues created once for the class with a shared
 * random prefix. One is a USB queue on the stub URI with the Prn100 PPD. The other three are
 * network queues with the Prn200 PPD: a socket URI with address and port, one with a hyphenated
 * host, port and trailing slash, and an ipp URI with host and path but no port. The tests check
 * port types, the USB port, single listing after repeated refresh, host and port parsing, and the
 * manufacturer and model filter. They also check that the printer-web shortcuts open the queue's
 * host, as seen in the stub xdg-open log.
 */
package melderia.apps.core.device.util;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import melderia.apps.core.device.printer.PortType;
import melderia.apps.testing.StubPrinter;
import melderia.apps.testing.SwingDriver;

class PrintQueueListTest
{
    /**
     * The prefix is "t" plus 8 hex digits, so the derived names look like "t3f2a9c1e_net" and all
     * share the USB_Q prefix.
     */
    static final String USB_Q = "t" + UUID.randomUUID().toString().substring(0, 8);
    static final String NET_Q = USB_Q + "_net";
    /** Queues of a printer known by a hyphenated host name, with port and path and without port. */
    static final String PORT_Q = USB_Q + "_port";
    static final String IPP_Q = USB_Q + "_ipp";

    @BeforeAll
    static void addQueues()
    {
        // The stub is installed before the first lpadmin call that uses its USB URI.
        StubPrinter.install();
        String app = System.getProperty("AppPath");
        assertTrue(StubPrinter.lpadmin("-p", USB_Q, "-v", StubPrinter.USB_URI, "-P", app + "/ppd/Printer-Prn100.ppd", "-E"));
        assertTrue(StubPrinter.lpadmin("-p", NET_Q, "-v", "socket://127.0.0.1:9100", "-P", app + "/ppd/Printer-Prn200.ppd", "-E"));
        assertTrue(StubPrinter.lpadmin("-p", PORT_Q, "-v", "socket://net-prn:9100/", "-P", app + "/ppd/Printer-Prn200.ppd", "-E"));
        assertTrue(StubPrinter.lpadmin("-p", IPP_Q, "-v", "ipp://net-prn/ipp/print", "-P", app + "/ppd/Printer-Prn200.ppd", "-E"));
    }

    @AfterAll
    static void deleteQueues()
    {
        StubPrinter.lpadmin("-x", USB_Q);
        StubPrinter.lpadmin("-x", NET_Q);
        StubPrinter.lpadmin("-x", PORT_Q);
        StubPrinter.lpadmin("-x", IPP_Q);
    }

    private static PrintQueue find(PrintQueueList list, String name)
    {
        // orElseThrow fails the test with NoSuchElementException when the queue is not listed.
        return list.get().stream().filter(q -> q.getQueueName().equals(name)).findFirst().orElseThrow();
    }

    @Test
    void listsUsbAndNetworkQueues()
    {
        PrintQueueList list = new PrintQueueList();
        list.setAttachedPrinters();
        // A second refresh on the same list must not duplicate entries, which the count of 1 below
        // checks.
        list.setAttachedPrinters();
        assertEquals(PortType.USB, find(list, USB_Q).getPortType());
        assertEquals(0, find(list, USB_Q).getUSBPort());
        assertEquals(PortType.NETWORK, find(list, NET_Q).getPortType());
        assertEquals(1, list.get().stream().filter(q -> q.getQueueName().equals(NET_Q)).count());
    }

    @Test
    void listsQueuesOfThePpdFilterWithHostAndPort()
    {
        PrintQueueList list = new PrintQueueList();
        // Both PPDs pass the "Printer" model filter, so USB and network queues are listed.
        list.setAttachedPrinters("Manufacturer", Arrays.asList("Printer"));
        assertEquals(PortType.USB, find(list, USB_Q).getPortType());
        PrintQueue net = find(list, NET_Q);
        assertEquals(PortType.NETWORK, net.getPortType());
        assertEquals("127.0.0.1", net.getHost());
        assertEquals(9100, net.getNetPort());
        assertEquals("net-prn", find(list, PORT_Q).getHost());
        // The port is read as 9100 despite the trailing slash after it.
        assertEquals(9100, find(list, PORT_Q).getNetPort());
        // The ipp URI has no port, so only the host is checked.
        assertEquals("net-prn", find(list, IPP_Q).getHost());

        // With the filter "Other", no queue whose name starts with this class's prefix may remain.
        list.setAttachedPrinters("Manufacturer", Arrays.asList("Other"));
        assertTrue(list.get().stream().noneMatch(q -> q.getQueueName().startsWith(USB_Q)));
    }

    @Test
    void shortcutsOpenTheHostOfTheQueue() throws Exception
    {
        for (String queue : new String[] { PORT_Q, IPP_Q }) {
            // The log length is taken first, and indexOf searches from it, so the line logged for
            // the previous queue cannot satisfy the wait.
            int logged = log().length();
            new PrinterWeb(queue, true).openShortCuts();
            // The trailing newline makes the match cover the whole logged URL.
            SwingDriver.waitFor("shortcuts of " + queue, () -> log().indexOf("https://net-prn/shortcuts\n", logged) >= 0);
        }
    }

    static String log()
    {
        // A missing or unreadable log counts as empty, so waitFor keeps polling instead of failing
        // on an exception.
        try { return Files.readString(StubPrinter.xdgOpenLog()); } catch (Exception e) { return ""; }
    }
}
