package melderia.apps.printerutility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import melderia.apps.testing.StubPrinter;
import melderia.apps.testing.SwingDriver;
import melderia.apps.tools.cups.lpAdmin;

/** PrinterUtility: a queue for the USB printer, for a network printer, and with a root password. */
class PrinterUtilityJobsTest {

    private static final String SETUP = "melderia.apps.printersetup.PrinterSetupApplication";

    @BeforeEach
    void plugIn() throws Exception {
        StubPrinter.install();
        Apps.forgetLicense();
    }

    @AfterEach
    void forgetLicense() throws Exception {
        Apps.forgetLicense();
    }

    /** Goes from the license (accepted) and welcome to the connection type page. */
    private static Window toConnectionType() {
        Window w = SwingDriver.window("Printer Utility");
        Apps.acceptLicense(w);
        Apps.page(w, "Welcome to the Printer Utility");
        SwingDriver.click(w, "Next >");
        Apps.page(w, "How will you connect to this printer?");
        return w;
    }

    /** From queue settings with the given name to the end of the wizard. */
    private static void finish(Window w, Thread app, String queue) throws Exception {
        Apps.page(w, "Printer Queue Settings");
        Apps.type(Apps.fields(w).get(0), queue);
        SwingDriver.click(w, "Next >");
        Apps.page(w, "Congratulations");
        SwingDriver.click(w, "Finish");
        assertEquals(0, Apps.exitStatus(app));
    }

    @Test
    void usbQueueAfterLicenseOnFirstStart() throws Exception {
        StubPrinter.unplug();
        Thread app = Apps.start(() -> PrinterUtility.main(new String[0]));
        Window w = SwingDriver.window("Printer Utility");
        try {
            Apps.page(w, "License Agreement");
            assertFalse(SwingDriver.enabled(w, "Agree"));
            toConnectionType();
            Apps.choose(w, "USB connection");
            SwingDriver.click(w, "Next >");
            Apps.page(w, "Connect the USB cable now");
            SwingDriver.sleep(1500);
            assertFalse(SwingDriver.enabled(w, "Next >"), "no printer attached");
            StubPrinter.install();
            SwingDriver.click(w, "Next >");

            // an empty queue name keeps the page
            Apps.page(w, "Printer Queue Settings");
            JTextField name = Apps.fields(w).get(0);
            assertEquals("Prn_100_Series", SwingDriver.onEdt((Callable<String>) name::getText));
            Apps.type(name, "");
            SwingDriver.click(w, "Next >");
            assertTrue(SwingDriver.onEdt((Callable<Boolean>) name::isShowing));

            finish(w, app, "PU_usb");
            assertTrue(Apps.run("lpstat", "-v", "PU_usb").contains("device for PU_usb: " + StubPrinter.USB_URI));
            assertTrue(Apps.run("lpstat", "-d").contains("system default destination: PU_usb"));
            assertTrue(Apps.ppd("PU_usb").contains("*ModelName: \"Printer Prn 100 Series\""));
        } finally {
            Apps.deleteQueue("PU_usb");
        }
    }

    @Test
    void severalUsbPrintersGoThroughUsbSelection() throws Exception {
        Path root = StubPrinter.root();
        Files.createDirectories(root.resolve("sys/class/usbmisc/lp1/device"));
        Files.copy(root.resolve("sys/class/usbmisc/lp0/device/ieee1284_id"), root.resolve("sys/class/usbmisc/lp1/device/ieee1284_id"));
        Files.copy(StubPrinter.endpoint(), root.resolve("dev/usb/lp1"));
        Thread app = Apps.start(() -> PrinterUtility.main(new String[0]));
        Window w = toConnectionType();
        try {
            Apps.choose(w, "USB connection");
            SwingDriver.click(w, "Next >");
            SwingDriver.click(w, "Next >");
            Apps.page(w, "Select the USB printer from the list");
            JTable table = SwingDriver.find(w, JTable.class, t -> true);
            SwingDriver.waitFor("attached USB printers", () -> table.getRowCount() == 2);
            SwingDriver.click(w, "Next >");
            finish(w, app, "PU_usb2");
            assertTrue(Apps.run("lpstat", "-v", "PU_usb2").contains(StubPrinter.USB_URI));
        } finally {
            Apps.deleteQueue("PU_usb2");
        }
    }

    @Test
    void ethernetQueueForDiscoveredAndTypedPrinter() throws Exception {
        Thread app = Apps.start(() -> PrinterUtility.main(new String[0]));
        Window w = toConnectionType();
        try {
            Apps.choose(w, "Ethernet connection");
            SwingDriver.click(w, "Next >");
            Apps.page(w, "Connect the Ethernet cable now");
            SwingDriver.click(w, "Next >");
            JTable table = SwingDriver.find(w, JTable.class, t -> true);
            SwingDriver.waitFor("discovered network printers", () -> table.getRowCount() == 2);
            SwingDriver.onEdt(() -> {
                for (int i = 0; i < table.getRowCount(); i++)
                    if (table.getValueAt(i, 0).equals("Prn 200 Series"))
                        table.changeSelection(i, 0, false, false);
            });
            SwingDriver.click(w, "Next >");
            finish(w, app, "PU_eth");
            assertTrue(Apps.run("lpstat", "-v", "PU_eth").contains("device for PU_eth: socket://127.0.0.1:9100"));
            assertTrue(Apps.ppd("PU_eth").contains("Prn 200 Series"));

            // the model picked from the supported models, the address typed
            Apps.forgetLicense();
            app = Apps.start(() -> PrinterUtility.main(new String[0]));
            w = toConnectionType();
            Apps.choose(w, "Ethernet connection");
            SwingDriver.click(w, "Next >");
            SwingDriver.click(w, "Next >");
            Apps.choose(w, "Specify the printer by its IP address");
            JList<?> models = SwingDriver.find(w, JList.class, l -> true);
            SwingDriver.onEdt(() -> models.setSelectedValue("Prn 100 Series", true));
            SwingDriver.click(w, "Next >");
            Apps.page(w, "Printer Queue Settings");
            JTextField ip = Apps.fields(w).get(2);
            Apps.type(ip, "127.0.0.256");
            assertFalse(SwingDriver.enabled(w, "Next >"), "not an IP address");
            Apps.type(ip, "127.0.0.1");
            finish(w, app, "PU_ip");
            assertTrue(Apps.run("lpstat", "-v", "PU_ip").contains("device for PU_ip: socket://127.0.0.1:9100"));
            assertTrue(Apps.ppd("PU_ip").contains("Prn 100 Series"));
        } finally {
            Apps.deleteQueue("PU_eth");
            Apps.deleteQueue("PU_ip");
        }
    }

    @Test
    void argumentReadsRootPasswordFromStdin() throws Exception {
        System.setIn(new ByteArrayInputStream("secret\n".getBytes()));
        Thread app = Apps.start(() -> PrinterUtility.main(new String[] {"password"}));
        Window w = toConnectionType();
        try {
            Apps.choose(w, "USB connection");
            SwingDriver.click(w, "Next >");
            SwingDriver.click(w, "Next >");
            Apps.page(w, "Printer Queue Settings");
            Apps.type(Apps.fields(w).get(0), "PU_pw");
            SwingDriver.click(w, "Next >");
            // the box starts the Printer Setup window as a process of its own
            Apps.choose(w, "Launch Printer Setup");
            SwingDriver.click(w, "Finish");
            assertEquals(0, Apps.exitStatus(app));
            SwingDriver.waitFor("Printer Setup process", () -> {
                try { return Apps.run("pgrep", "-f", SETUP).contains("\n"); } catch (Exception e) { return false; }
            });
            // with a password, lpadmin runs through su
            assertEquals("secret", lpAdmin.getPassword());
            assertTrue(Apps.run("lpstat", "-v", "PU_pw").contains(StubPrinter.USB_URI));
        } finally {
            Apps.run("pkill", "-f", SETUP);
            Apps.deleteQueue("PU_pw");
        }
    }
}
