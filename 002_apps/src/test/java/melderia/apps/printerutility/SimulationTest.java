package melderia.apps.printerutility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** PrinterUtilityTest, run as a program of its own: its exit status is the result. */
class SimulationTest {

    @Test
    void showsItsTenPagesAndExits() throws Exception {
        File log = File.createTempFile("simulation", ".log");
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"),
                "-DAppPath=" + System.getProperty("AppPath"),
                "-Dwsu.bin=" + System.getProperty("wsu.bin"),
                "-Dwsu.scripts=" + System.getProperty("wsu.scripts"),
                "melderia.apps.printerutility.PrinterUtilityTest").redirectErrorStream(true).redirectOutput(log).start();
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        String out = new String(Files.readAllBytes(log.toPath()));
        assertEquals(0, p.exitValue(), out);
        for (String page : new String[] {"SelectConnectionType", "MatchWifiIndicatorPU", "ConnectUsbCable",
                "ConnectEthernetCable", "PrinterSelectionUsb", "PrinterSelectionNetwork", "PrinterSelectionAll",
                "PrinterQueueSettings", "Congratulations", "OffWiFiIndicator"})
            assertTrue(out.contains(page + "\n"), page);
    }
}
