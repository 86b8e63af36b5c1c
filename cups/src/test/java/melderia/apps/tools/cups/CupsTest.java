/*
 * Checks the Cups helper against the running CUPS service. The first test creates a queue with a
 * random name, makes it the default destination and checks that Cups reports it. That includes the
 * queue list, the exact-name existence check, the default, the USB connection type and a major
 * version of at least 2. The queue is deleted in a finally block, and the test then checks that it
 * is gone. The other tests cover the PPD lookup by model and the queue-name rule.
 */
package melderia.apps.tools.cups;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import melderia.apps.testing.KeepsDefaultDestination;
import melderia.apps.testing.StubPrinter;
import melderia.apps.tools.os.ProductSpecific;

/**
 * lpadmin -d below changes the system default destination, and the class runs with the
 * KeepsDefaultDestination extension.
 */
@ExtendWith(KeepsDefaultDestination.class)
class CupsTest
{
    @Test
    void createdQueueIsReported()
    {
        // The first 8 hex digits of a UUID keep the name unique between runs, as in
        // "Lab_3f2a9c1e", and the name still meets the rule that queueNameRule accepts.
        String q = "Lab_" + UUID.randomUUID().toString().substring(0, 8);
        String ppd = Cups.findPPDFile("Prn 100 Series", false);
        try {
            assertTrue(StubPrinter.lpadmin("-p", q, "-v", StubPrinter.USB_URI, "-P", ppd, "-E"));
            assertTrue(StubPrinter.lpadmin("-d", q));
            assertTrue(Arrays.asList(Cups.getAllPrinterQueueNames()).contains(q));
            assertTrue(Cups.isQueueNameExisting(q));
            // Appending "x" checks that the lookup matches the whole name, not a prefix.
            assertFalse(Cups.isQueueNameExisting(q + "x"));
            assertEquals(q, Cups.getDefaultDestination());
            assertEquals("USB", Cups.getConnectionType(q));
            assertTrue(Cups.getCUPSVersion()[0] >= 2, Arrays.toString(Cups.getCUPSVersion()));
        } finally {
            // Deleting in finally removes the queue even when an assertion fails, and the check
            // after the block sees the deletion.
            StubPrinter.lpadmin("-x", q);
        }
        assertFalse(Cups.isQueueNameExisting(q));
    }

    @Test
    void ppdIsFoundByModelAndAgreesWithTheProductPPD()
    {
        String ppd = Cups.findPPDFile("Prn 200 Series", false);
        assertTrue(ppd.endsWith("/Printer-Prn200.ppd"), ppd);
        assertEquals(ppd, ProductSpecific.getProductPPD("Prn 200 Series"));
        // With the second argument true, a model that is found with false yields an empty string,
        // as does an unknown model; ProductSpecific gives null instead.
        assertEquals("", Cups.findPPDFile("Prn 200 Series", true));
        assertEquals("", Cups.findPPDFile("Prn 900 Series", false));
        assertNull(ProductSpecific.getProductPPD("Prn 900 Series"));
    }

    @Test
    void queueNameRule()
    {
        assertTrue(Cups.isvalidqueuename("Lab_2"));
        assertFalse(Cups.isvalidqueuename("2Lab"));
        assertFalse(Cups.isvalidqueuename("Lab-2"));
        assertFalse(Cups.isvalidqueuename(""));
        assertFalse(Cups.isvalidqueuename(null));
    }
}
