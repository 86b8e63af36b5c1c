/*
 * Starts PrinterUtilityTest in a JVM of its own with output and errors in one log. It waits up to
 * 60 s, then requires exit status 0 and each of ten page names on a line of its own in the log.
 */
package melderia.apps.printerutility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** PrinterUtilityTest, run as a program of its own: its exit status is the result. */
class SimulationTest {

    @Test
    void showsItsTenPagesAndExits(@TempDir Path tmp) throws Exception {
        File log = tmp.resolve("out").toFile();
        Process p = new ProcessBuilder(Apps.java("melderia.apps.printerutility.PrinterUtilityTest"))
                .redirectErrorStream(true).redirectOutput(log).start();
        // On a timeout this fails first, since exitValue would throw while the process still runs.
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        String out = new String(Files.readAllBytes(log.toPath()));
        assertEquals(0, p.exitValue(), out);
        // Each name must end a line, so it is not matched only as the start of a longer name.
        for (String page : new String[] {"SelectConnectionType", "MatchWifiIndicatorPU", "ConnectUsbCable",
                "ConnectEthernetCable", "PrinterSelectionUsb", "PrinterSelectionNetwork", "PrinterSelectionAll",
                "PrinterQueueSettings", "Congratulations", "OffWiFiIndicator"})
            assertTrue(out.contains(page + "\n"), page);
    }
}
