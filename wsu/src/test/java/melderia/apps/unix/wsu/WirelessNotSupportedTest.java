/*
 * Checks that a printer reporting no wireless module sends the wizard from the USB page to
 * WirelessNotSupportedPage, with the USB endpoint still stored in the session.
 */
package melderia.apps.unix.wsu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import melderia.apps.testing.StubPrinter;
import melderia.apps.testing.SwingDriver;

/** A Wi-Fi product whose printer reports no wireless module gets WirelessNotSupportedPage. */
class WirelessNotSupportedTest
{
    @Test
    void printerWithoutWirelessModule() throws Exception
    {
        // The marker file beside the stub makes it report no wireless module.
        Files.createFile(StubPrinter.install().resolve("wsuconfig.nowireless"));
        WizardHarness w = new WizardHarness("WirelessNotSupportedTest", new UsbConnectPage(),
                new WirelessNotSupportedPage(), new SiteListPage(), new PrinterSelectionPage());
        try {
            w.start(UsbConnectPage.IDENTIFIER);
            // Next is enabled only once the USB page has found the printer, so the test waits for
            // it.
            SwingDriver.waitFor("the printer", w::nextEnabled);
            w.next();
            assertEquals(WirelessNotSupportedPage.IDENTIFIER, w.current());
            assertEquals(StubPrinter.endpoint().toString(), w.session.get("usbendpoint"));
        } finally {
            // The wizard is closed even when an assertion fails.
            w.close();
        }
    }
}
