/*
 * Runs PrinterUtilitySA in its three modes: "addqueue", "deletequeue" and without an argument, the
 * all-printers wizard. The addqueue tests first check, on a wizard from PrinterUtilityFactory,
 * whether SiteListPage is present. It is there when the stub root has wsuconfig and absent once
 * that file is deleted. The tests then drive the app and check its exit status 0 and the queue
 * with lpstat. Queues are deleted in finally.
 */
package melderia.apps.printerutility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.nio.file.Files;

import javax.swing.JList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import melderia.apps.testing.KeepsDefaultDestination;
import melderia.apps.testing.StubPrinter;
import melderia.apps.testing.SwingDriver;
import melderia.apps.ui.framework.Wizard;
import melderia.apps.ui.framework.WizardPageNotFoundException;
import melderia.apps.unix.wsu.SiteListPage;

/** PrinterUtilitySA: addqueue, deletequeue and the all-printers wizard. */
@ExtendWith(KeepsDefaultDestination.class)
class PrinterUtilitySATest {

    @BeforeEach
    void plugIn() {
        StubPrinter.install();
    }

    @Test
    void addQueueWithWirelessSetupInstalled() throws Exception {
        assertTrue(Files.exists(StubPrinter.root().resolve("wsuconfig")));
        // Only the page model of this wizard is inspected; it is closed before the app itself
        // starts.
        Wizard added = PrinterUtilityFactory.getWizardInstance(1);
        assertNotNull(added.getModel().getWizardPage(SiteListPage.IDENTIFIER));
        added.close();

        Thread app = Apps.start(() -> PrinterUtilitySA.main(new String[] {"addqueue"}));
        Window w = SwingDriver.window("Printer Utility");
        try {
            Apps.choose(w, "USB connection");
            SwingDriver.click(w, "Next >");
            // the printer is found; queue settings is the last page here
            SwingDriver.click(w, "Next >");
            Apps.page(w, "Printer Queue Settings");
            SwingDriver.type(Apps.fields(w).get(0), "SA_add");
            // In addqueue mode Finish sits on the queue settings page, with no Congratulations
            // page after it.
            SwingDriver.click(w, "Finish");
            assertEquals(0, Apps.exitStatus(app));
            assertTrue(SwingDriver.run("lpstat", "-v", "SA_add").contains(StubPrinter.USB_URI));
        } finally {
            Apps.deleteQueue("SA_add");
        }
    }

    @Test
    void addQueueWithoutWirelessSetupEndsOnNoWSUInstalled() throws Exception {
        Files.delete(StubPrinter.root().resolve("wsuconfig"));
        Wizard added = PrinterUtilityFactory.getWizardInstance(1);
        // Without wsuconfig, looking up the page throws WizardPageNotFoundException instead of
        // returning null.
        assertThrows(WizardPageNotFoundException.class, () -> added.getModel().getWizardPage(SiteListPage.IDENTIFIER));
        added.close();

        Thread app = Apps.start(() -> PrinterUtilitySA.main(new String[] {"addqueue"}));
        Window w = SwingDriver.window("Printer Utility");
        Apps.choose(w, "Wireless connection");
        SwingDriver.click(w, "Next >");
        // The wireless path ends on this page and Finish there still exits with 0.
        Apps.page(w, "Wireless setup is not installed");
        SwingDriver.click(w, "Finish");
        assertEquals(0, Apps.exitStatus(app));
    }

    @Test
    void deleteQueueRemovesTheChosenQueue() throws Exception {
        // The queue is made directly with lpadmin and the Prn200 PPD, so deletequeue has one to
        // remove.
        assertTrue(StubPrinter.lpadmin("-p", "SA_del", "-v", "socket://127.0.0.1:9100", "-E",
                "-P", StubPrinter.repo().resolve("app/ppd/Printer-Prn200.ppd").toString()));
        Thread app = Apps.start(() -> PrinterUtilitySA.main(new String[] {"deletequeue"}));
        Window w = SwingDriver.window("Printer Utility");
        try {
            // Finish stays disabled until a queue is selected.
            assertFalse(SwingDriver.enabled(w, "Finish"));
            JList<?> queues = SwingDriver.find(w, JList.class, l -> true);
            SwingDriver.onEdt(() -> queues.setSelectedValue("SA_del", true));
            SwingDriver.click(w, "Finish");
            assertEquals(0, Apps.exitStatus(app));
            // The colon matches the exact name in "device for SA_del: ...", so another queue whose
            // name starts with SA_del would not count.
            assertFalse(SwingDriver.run("lpstat", "-v").contains("SA_del:"));
        } finally {
            Apps.deleteQueue("SA_del");
        }
    }

    @Test
    void allPrintersSelectionCreatesQueue() throws Exception {
        Thread app = Apps.start(() -> PrinterUtilitySA.main(new String[0]));
        // The all-printers wizard has this window title instead of "Printer Utility".
        Window w = SwingDriver.window("Example Printer Co.");
        try {
            JList<?> printers = SwingDriver.find(w, JList.class, l -> true);
            // The list fills in the background; three entries are the USB printer plus the network
            // ones. The USB entry is checked at index 0, and the network entry only by contains,
            // since its position is not checked.
            SwingDriver.waitFor("USB and network printers", () -> printers.getModel().getSize() == 3);
            assertEquals("Prn 100 Series (USB)", printers.getModel().getElementAt(0));
            assertTrue(SwingDriver.onEdt(() -> ((javax.swing.DefaultListModel<?>) printers.getModel()).contains("Prn 200 Series (127.0.0.1)")));
            SwingDriver.click(w, "Next >");
            Apps.page(w, "Printer Queue Settings");
            SwingDriver.type(Apps.fields(w).get(0), "SA_all");
            SwingDriver.click(w, "Finish");
            assertEquals(0, Apps.exitStatus(app));
            // The test selects no entry, yet the queue gets the USB URI of the first entry.
            assertTrue(SwingDriver.run("lpstat", "-v", "SA_all").contains(StubPrinter.USB_URI));
        } finally {
            Apps.deleteQueue("SA_all");
        }
    }
}
