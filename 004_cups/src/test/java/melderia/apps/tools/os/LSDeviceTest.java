package melderia.apps.tools.os;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import melderia.apps.testing.StubPrinter;

class LSDeviceTest
{
    @BeforeEach
    void plugIn()
    {
        StubPrinter.install();
    }

    @Test
    void attachedUsbPrinterIsListedUntilUnplugged()
    {
        String model = StubPrinter.USB_MODEL;
        assertArrayEquals(new String[] { model }, LSDevice.getUSBPrinterModelAttached());
        assertEquals(StubPrinter.USB_URI, LSDevice.getURI(model));
        assertEquals(StubPrinter.endpoint().toString(), LSDevice.getUSBPortFromModelName(model));
        assertEquals(Arrays.asList("1"), getPrinters("-c", "prn"));
        assertEquals(Arrays.asList(model + "&&:&&" + StubPrinter.endpoint()), getPrinters("-q", "Printer"));
        assertEquals(Arrays.asList("0"), getPrinters("-c", "OtherMaker"));

        StubPrinter.unplug();
        assertEquals(0, LSDevice.getUSBPrinterModelAttached().length);
        assertNull(LSDevice.getURI(model));
        assertNull(LSDevice.getUSBPortFromModelName(model));
        assertEquals(Arrays.asList("0"), getPrinters("-c", "Printer"));
    }

    @Test
    void tableModelPublishesDiscoveredPrintersOnUpdate()
    {
        PrintersTableModel net = new PrintersTableModel(new String[] { "Printer", "IP" });
        net.setContentType(PrintersTableModel.ContentType.Network);
        int found = net.refresh();
        assertTrue(found >= 2, "found " + found);
        assertEquals(0, net.getRowCount());
        net.updateTable();
        assertEquals(found, net.getRowCount());
        assertEquals(Arrays.asList("Prn 200 Series", "127.0.0.1"),
                Arrays.asList(net.getValueAt(0, 0), net.getValueAt(0, 1)));
        assertTrue(LSDevice.getNetworkPrinters(null).contains("Prn 100 Series::socket://127.0.0.1:9101"));

        PrintersTableModel usb = new PrintersTableModel(new String[] { "Printer" });
        usb.setContentType(PrintersTableModel.ContentType.Usb);
        assertEquals(1, usb.refresh());
        usb.updateTable();
        assertEquals(StubPrinter.USB_MODEL, usb.getValueAt(0, 0));
    }

    @Test
    void queuesAreListedWithTheirDevices()
    {
        String usbQ = "t" + UUID.randomUUID().toString().substring(0, 8);
        String netQ = usbQ + "_net";
        String ppd = StubPrinter.repo().resolve("app/ppd/Printer-Prn100.ppd").toString();
        try {
            assertTrue(StubPrinter.lpadmin("-p", usbQ, "-v", StubPrinter.USB_URI, "-P", ppd, "-E"));
            assertTrue(StubPrinter.lpadmin("-p", netQ, "-v", "socket://127.0.0.1:9100", "-E"));
            assertEquals("device for " + usbQ + ": " + StubPrinter.USB_URI, LSDevice.getDeviceDescription(usbQ));
            assertEquals("", LSDevice.getDeviceDescription(usbQ + "_none"));
            assertEquals(0, LSDevice.getUSBPort(usbQ));
            List<String> schemes = Arrays.asList("usb", "socket");
            List<String> byMaker = LSDevice.getAttachedQueues(schemes, "Manufacturer", Arrays.asList("Printer"));
            assertTrue(byMaker.contains(usbQ + "::" + StubPrinter.USB_URI));
            assertFalse(byMaker.contains(netQ + "::socket://127.0.0.1:9100"));
            StubPrinter.unplug();
            assertEquals(-1, LSDevice.getUSBPort(usbQ));
        } finally {
            StubPrinter.lpadmin("-x", usbQ);
            StubPrinter.lpadmin("-x", netQ);
        }
    }

    private static List<String> getPrinters(String... args)
    {
        String[] argv = new String[args.length + 1];
        argv[0] = System.getProperty("wsu.scripts") + "getPrinters.sh";
        System.arraycopy(args, 0, argv, 1, args.length);
        ProcessRunner r = new ProcessRunner();
        assertEquals(ProcessRunner.ProcessStatus.EXECUTE_COMPLETED, r.run(argv));
        return r.getOutputLines();
    }
}
