/*
 * Runs ConnectingPage against a stub printer whose endpoint lp9 does not exist and checks three
 * things: the passphrase is absent from what start prints, Next stays off while connecting, and
 * the stub logged the exact wsuconfig -c arguments. System.out is swapped only around start and
 * restored in finally.
 */
package melderia.apps.unix.wsu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import melderia.apps.testing.StubPrinter;
import melderia.apps.testing.SwingDriver;

/**
 * Connecting to a printer whose USB endpoint is gone: wsuconfig -c fails, Setup's waits (about
 * 70 s) pass, and the trouble code of the unplugged printer is shown with Next to start again.
 */
class ConnectingTest
{
    @Test
    void unpluggedPrinterShowsItsTroubleCode() throws Exception
    {
        Path root = StubPrinter.install();
        String lp9 = root.resolve("dev/usb/lp9").toString();
        WizardHarness w = new WizardHarness("Connecting unplugged", new ConnectingPage(), new UsbRemovePage(), new FinishPage());
        w.session.set("usbendpoint", lp9);
        w.session.set("SSID", "OfficeNet");
        w.session.set("MODE", "Managed");
        w.session.set("CHANNEL", "11");
        w.session.set("SECURITY", "WPA2");
        // The quote, space and dollar sign reach wsuconfig unchanged, as the logged line shows, so
        // the shell must neither split nor expand the passphrase.
        w.session.set("PASSWORD", "se\"cret $1");
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            w.start(ConnectingPage.IDENTIFIER);
        } finally {
            System.setOut(stdout);
        }
        try {
            assertFalse(printed.toString().contains("cret"), "the passphrase is not printed: " + printed);
            assertFalse(w.nextEnabled());
            // Waits up to 150 s, since the connect waits alone take about 70 s.
            SwingDriver.waitFor("the trouble code", 150000, () -> SwingDriver.texts(w.window()).contains("not connected through USB"));
            SwingDriver.waitFor("Next to start again", w::nextEnabled);
            assertEquals("-c --ssid=OfficeNet --mode=Managed --channel=11 --security=WPA2 --passwd=se\"cret $1 " + lp9 + "\n",
                    Files.readString(root.resolve("wsuconfig.log")));
        } finally {
            w.close();
        }
    }
}
