/*
 * Drives the Wi-Fi path of PrinterUtility with the license forgotten first, in this order:
 * license, answer No to an already connected printer, USB cable, network and password, settings
 * check, then configuration. The stub's settings file must name the chosen network. With the USB
 * cable unplugged, the same printer is picked from network discovery and a socket queue is made
 * for it. In finally the queue is deleted and the license forgotten.
 */
package melderia.apps.printerutility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.nio.file.Files;

import javax.swing.JList;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import melderia.apps.testing.KeepsDefaultDestination;
import melderia.apps.testing.StubPrinter;
import melderia.apps.testing.SwingDriver;

/** PrinterUtility, Wi-Fi: the printer's wireless setup over USB, then a queue on the network. */
@ExtendWith(KeepsDefaultDestination.class)
class PrinterUtilityWifiTest {

    @Test
    void wirelessSetupThenNetworkQueue() throws Exception {
        StubPrinter.install();
        // The license is forgotten before the start so the License page appears for acceptLicense.
        Apps.forgetLicense();
        Thread app = Apps.start(() -> PrinterUtility.main(new String[0]));
        Window w = SwingDriver.window("Printer Utility");
        try {
            Apps.acceptLicense(w);
            Apps.page(w, "Welcome to the Printer Utility");
            SwingDriver.click(w, "Next >");
            Apps.choose(w, "Wireless connection");
            SwingDriver.click(w, "Next >");
            Apps.page(w, "Is your printer already connected to the wireless network?");
            // The answer's label is HTML, so it is matched exactly as written.
            Apps.choose(w, "<html>No</html>");
            SwingDriver.click(w, "Next >");
            Apps.page(w, "Connect the USB cable");
            SwingDriver.click(w, "Next >");

            Apps.page(w, "Select your wireless network");
            JList<?> networks = SwingDriver.find(w, JList.class, l -> true);
            // Entries carry more text after the network name, so they are matched by prefix; when
            // several match, the last one stays selected.
            SwingDriver.onEdt(() -> {
                for (int i = 0; i < networks.getModel().getSize(); i++)
                    if (networks.getModel().getElementAt(i).toString().startsWith("OfficeNet"))
                        networks.setSelectedIndex(i);
            });
            SwingDriver.click(w, "Next >");
            Apps.page(w, "Enter the password of your wireless network");
            SwingDriver.type(Apps.fields(w).get(0), "office-pass");
            SwingDriver.click(w, "Next >");
            Apps.page(w, "Check the wireless settings");
            SwingDriver.click(w, "Next >");

            // Setup waits about 70 s before the printer answers on the network
            Apps.page(w, "Configuring the printer");
            // Waits up to 160000 ms, more than twice the roughly 70 s that Setup waits, for Next
            // to be enabled.
            SwingDriver.waitFor("Next after connecting", 160000, () -> SwingDriver.enabled(w, "Next >"));
            Apps.page(w, "The printer is on the wireless network");
            // The stub's settings file must hold the chosen network, which shows the selection
            // reached the printer.
            assertTrue(new String(Files.readAllBytes(StubPrinter.root().resolve("wsuconfig.settings"))).contains("ssid=OfficeNet"));
            SwingDriver.click(w, "Next >");
            Apps.page(w, "Disconnect the USB cable");
            // Unplugged before Next, as this page asks for.
            StubPrinter.unplug();
            SwingDriver.click(w, "Next >");
            Apps.page(w, "Wireless setup complete");
            SwingDriver.click(w, "Next >");

            JTable table = SwingDriver.find(w, JTable.class, t -> true);
            // The USB model is now found on the network, so its row is picked by that name among
            // the two discovered.
            SwingDriver.waitFor("discovered network printers", () -> table.getRowCount() == 2);
            SwingDriver.onEdt(() -> {
                for (int i = 0; i < table.getRowCount(); i++)
                    if (table.getValueAt(i, 0).equals(StubPrinter.USB_MODEL))
                        table.changeSelection(i, 0, false, false);
            });
            SwingDriver.click(w, "Next >");
            Apps.page(w, "Printer Queue Settings");
            SwingDriver.type(Apps.fields(w).get(0), "PU_wifi");
            SwingDriver.click(w, "Next >");
            SwingDriver.click(w, "Finish");
            assertEquals(0, Apps.exitStatus(app));
            assertTrue(SwingDriver.run("lpstat", "-v", "PU_wifi").contains("device for PU_wifi: socket://127.0.0.1:9100"));
            assertTrue(Apps.ppd("PU_wifi").contains("Prn 100 Series"));
        } finally {
            Apps.deleteQueue("PU_wifi");
            Apps.forgetLicense();
        }
    }
}
