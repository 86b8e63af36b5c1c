/*
 * Drives PrinterUtility's wizard from start to Finish against the stub printer, then checks the
 * new queue with lpstat and its PPD: device URI, default destination and model. Each test starts
 * the utility on a thread of its own through Apps.start, finds each page by its title, and deletes
 * its queues in finally so that a failed assertion leaves none behind. The two ordinary-user tests
 * run AsOrdinaryUser as a process of its own under the user nobody. They pass only when that
 * process exits with 0 and no queue named AsOrdinaryUser.QUEUE exists afterwards.
 */
package melderia.apps.printerutility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;
import java.util.concurrent.Callable;

import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import melderia.apps.testing.KeepsDefaultDestination;
import melderia.apps.testing.StubPrinter;
import melderia.apps.testing.SwingDriver;

/**
 * PrinterUtility: a queue for the USB printer, for a network printer, and as an ordinary user
 * with a root password on standard input or asked for.
 */
@ExtendWith(KeepsDefaultDestination.class)
class PrinterUtilityJobsTest {

    /**
     * Part of the command line that printerSetup() looks for among this VM's child processes.
     */
    private static final String SETUP = "melderia.apps.printersetup.PrinterSetupApplication";

    /**
     * Every test starts with the stub printer installed; a test that needs no printer attached
     * calls StubPrinter.unplug itself.
     */
    @BeforeEach
    void plugIn() throws Exception {
        StubPrinter.install();
        Apps.forgetLicense();
    }

    @AfterEach
    void forgetLicense() throws Exception {
        Apps.forgetLicense();
    }

    /** From queue settings with the given name to the end of the wizard, ticking the boxes named. */
    private static void finish(Window w, Thread app, String queue, String... boxes) throws Exception {
        Apps.page(w, "Printer Queue Settings");
        SwingDriver.type(Apps.fields(w).get(0), queue);
        SwingDriver.click(w, "Next >");
        // The boxes are ticked on the Congratulations page, which Next from the queue settings
        // leads to.
        Apps.page(w, "Congratulations");
        for (String box : boxes)
            Apps.choose(w, box);
        SwingDriver.click(w, "Finish");
        // The app thread must end with status 0 before this returns, so the lpstat checks that
        // callers make afterwards see the finished queue.
        assertEquals(0, Apps.exitStatus(app));
    }

    @Test
    void usbQueueAfterLicenseOnFirstStart() throws Exception {
        // Unplugged before the start, so the Connect USB page finds no printer and keeps Next
        // disabled.
        StubPrinter.unplug();
        Thread app = Apps.start(() -> PrinterUtility.main(new String[0]));
        Window w = SwingDriver.window("Printer Utility");
        try {
            Apps.page(w, "License Agreement");
            assertFalse(SwingDriver.enabled(w, "Agree"));
            Apps.toConnectionType();
            Apps.choose(w, "USB connection");
            SwingDriver.click(w, "Next >");
            Apps.page(w, "Connect the USB cable now");
            // Gives the page time to look for a printer before the check that Next is still
            // disabled.
            SwingDriver.sleep(1500);
            assertFalse(SwingDriver.enabled(w, "Next >"), "no printer attached");
            // closing refused: the page still watches for the printer
            Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
            // Answering No keeps the wizard open; installing the stub printer afterwards lets the
            // watching page enable Next.
            SwingDriver.click(SwingDriver.dialog("Are you sure you want to cancel"), "No");
            StubPrinter.install();
            SwingDriver.click(w, "Next >");

            // an empty queue name keeps the page
            Apps.page(w, "Printer Queue Settings");
            JTextField name = Apps.fields(w).get(0);
            // Swing state is read on the event dispatch thread; the field starts with the
            // suggested name Prn_100_Series.
            assertEquals("Prn_100_Series", SwingDriver.onEdt((Callable<String>) name::getText));
            SwingDriver.type(name, "");
            SwingDriver.click(w, "Next >");
            // The name field still showing means that Next with an empty name did not leave the
            // page.
            assertTrue(SwingDriver.onEdt((Callable<Boolean>) name::isShowing));

            // the box starts the Printer Setup window as a process of its own
            finish(w, app, "PU_usb", "Launch Printer Setup");
            // The queue's device must be the stub's USB URI, it must be the system default, and
            // its PPD must carry the model.
            assertTrue(SwingDriver.run("lpstat", "-v", "PU_usb").contains("device for PU_usb: " + StubPrinter.USB_URI));
            assertTrue(SwingDriver.run("lpstat", "-d").contains("system default destination: PU_usb"));
            assertTrue(Apps.ppd("PU_usb").contains("*ModelName: \"Printer Prn 100 Series\""));
            // The Setup process may start after Finish has returned, so it is polled for rather
            // than looked up once.
            SwingDriver.waitFor("Printer Setup process", () -> printerSetup().isPresent());
        } finally {
            // Killed in finally so the Setup window does not outlive the test.
            printerSetup().ifPresent(ProcessHandle::destroyForcibly);
            Apps.deleteQueue("PU_usb");
        }
    }

    @Test
    void severalUsbPrintersGoThroughUsbSelection() throws Exception {
        // A second USB printer is faked as lp1 by copying lp0's IEEE 1284 ID and endpoint, so two
        // printers are attached and the wizard shows its USB selection page.
        Path root = StubPrinter.root();
        Files.createDirectories(root.resolve("sys/class/usbmisc/lp1/device"));
        Files.copy(root.resolve("sys/class/usbmisc/lp0/device/ieee1284_id"), root.resolve("sys/class/usbmisc/lp1/device/ieee1284_id"));
        Files.copy(StubPrinter.endpoint(), root.resolve("dev/usb/lp1"));
        Thread app = Apps.start(() -> PrinterUtility.main(new String[0]));
        Window w = Apps.toConnectionType();
        try {
            Apps.choose(w, "USB connection");
            SwingDriver.click(w, "Next >");
            SwingDriver.click(w, "Next >");
            Apps.page(w, "Select the USB printer from the list");
            JTable table = SwingDriver.find(w, JTable.class, t -> true);
            // The list fills in the background; two rows means both lp0 and lp1 were found.
            SwingDriver.waitFor("attached USB printers", () -> table.getRowCount() == 2);
            SwingDriver.click(w, "Next >");
            finish(w, app, "PU_usb2");
            // Both devices carry lp0's data, so the queue's URI still contains
            // StubPrinter.USB_URI.
            assertTrue(SwingDriver.run("lpstat", "-v", "PU_usb2").contains(StubPrinter.USB_URI));
        } finally {
            Apps.deleteQueue("PU_usb2");
        }
    }

    @Test
    void ethernetQueueForDiscoveredAndTypedPrinter() throws Exception {
        Thread app = Apps.start(() -> PrinterUtility.main(new String[0]));
        Window w = Apps.toConnectionType();
        try {
            Apps.choose(w, "Ethernet connection");
            SwingDriver.click(w, "Next >");
            Apps.page(w, "Connect the Ethernet cable now");
            SwingDriver.click(w, "Next >");
            JTable table = SwingDriver.find(w, JTable.class, t -> true);
            // Discovery is asynchronous. The row is then chosen by model name on the EDT, so the
            // order of the rows does not matter.
            SwingDriver.waitFor("discovered network printers", () -> table.getRowCount() == 2);
            SwingDriver.onEdt(() -> {
                for (int i = 0; i < table.getRowCount(); i++)
                    if (table.getValueAt(i, 0).equals("Prn 200 Series"))
                        table.changeSelection(i, 0, false, false);
            });
            SwingDriver.click(w, "Next >");
            finish(w, app, "PU_eth");
            assertTrue(SwingDriver.run("lpstat", "-v", "PU_eth").contains("device for PU_eth: socket://127.0.0.1:9100"));
            assertTrue(Apps.ppd("PU_eth").contains("Prn 200 Series"));

            // the model picked from the supported models, the address typed
            Apps.forgetLicense();
            app = Apps.start(() -> PrinterUtility.main(new String[0]));
            w = Apps.toConnectionType();
            Apps.choose(w, "Ethernet connection");
            SwingDriver.click(w, "Next >");
            SwingDriver.click(w, "Next >");
            Apps.choose(w, "Specify the printer by its IP address");
            JList<?> models = SwingDriver.find(w, JList.class, l -> true);
            SwingDriver.onEdt(() -> models.setSelectedValue("Prn 100 Series", true));
            SwingDriver.click(w, "Next >");
            Apps.page(w, "Printer Queue Settings");
            // On this page the third field is the IP address.
            JTextField ip = Apps.fields(w).get(2);
            // 256 is over 255 in the last octet, so the address is refused and Next stays
            // disabled.
            SwingDriver.type(ip, "127.0.0.256");
            assertFalse(SwingDriver.enabled(w, "Next >"), "not an IP address");
            SwingDriver.type(ip, "127.0.0.1");
            finish(w, app, "PU_ip");
            assertTrue(SwingDriver.run("lpstat", "-v", "PU_ip").contains("device for PU_ip: socket://127.0.0.1:9100"));
            assertTrue(Apps.ppd("PU_ip").contains("Prn 100 Series"));
        } finally {
            Apps.deleteQueue("PU_eth");
            Apps.deleteQueue("PU_ip");
        }
    }

    /** The Printer Setup window's process that this VM started. */
    private static Optional<ProcessHandle> printerSetup() {
        // Searches descendants at any depth and takes the first match; a process without a
        // readable command line counts as "" and so never matches.
        return ProcessHandle.current().descendants().filter(p -> p.info().commandLine().orElse("").contains(SETUP)).findFirst();
    }

    @Test
    void argumentReadsRootPasswordFromStdin(@TempDir Path tmp) throws Exception {
        // an ordinary user's wrong root password: lpadmin runs through su and makes no queue
        File log = tmp.resolve("out").toFile();
        // With an argument, AsOrdinaryUser skips its prompt steps, and the root password is read
        // from standard input.
        Process user = AsOrdinaryUser.start(log, "password");
        // Closing the stream after the line gives the child end of input.
        try (OutputStream in = user.getOutputStream()) {
            in.write("not-the-root-password\n".getBytes());
        }
        // The child's log is the failure message, so its output shows up when the status is not 0.
        assertEquals(0, Apps.exitStatus(user), Files.readString(log.toPath()));
        // su refuses the wrong password, so lpadmin makes no queue.
        assertFalse(SwingDriver.run("lpstat", "-v").contains(AsOrdinaryUser.QUEUE));
    }

    @Test
    void failedLpadminPromptsAgainAfterAWrongPasswordUntilTheAbortIsConfirmed(@TempDir Path tmp) throws Exception {
        // CUPS refuses lpadmin to an ordinary user: Finish asks for the root password
        File log = tmp.resolve("out").toFile();
        Process user = AsOrdinaryUser.start(log);
        // Without an argument the password is asked for in dialogs, so standard input is closed
        // unused.
        user.getOutputStream().close();
        assertEquals(0, Apps.exitStatus(user), Files.readString(log.toPath()));
        assertFalse(SwingDriver.run("lpstat", "-v").contains(AsOrdinaryUser.QUEUE));
    }
}
