/*
 * Checks toolsProxy queue handling through the real lpadmin and lpstat tools. A queue for "Prn 100
 * Series" is created as "Lab Queue" and appears as Lab_Queue with the given URI as the default
 * destination. Its installed PPD carries the product PPD's *NickName line. With a password stored,
 * creation with a bad URI must return false. Deletion must remove the queue, and a teardown
 * deletes it after each test in any case.
 */
package melderia.apps.printerutility;

import static melderia.apps.testing.SwingDriver.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import melderia.apps.testing.KeepsDefaultDestination;

@ExtendWith(KeepsDefaultDestination.class)
class ToolsProxyTest
{
    static String nickName(Path ppd) throws Exception
    {
        // Returns the whole first *NickName: line, or null when the PPD has none.
        return Files.readAllLines(ppd).stream().filter(l -> l.startsWith("*NickName:")).findFirst().orElse(null);
    }

    @AfterEach
    void removeQueue() throws Exception
    {
        // Runs even after a failed test, so no Lab_Queue is left for the next run.
        run("lpadmin", "-x", "Lab_Queue");
    }

    @Test
    void createsTheQueueWithTheProductPpdAsDefaultAndDeletesIt() throws Exception
    {
        // The name is given with a space, and every check after this looks for Lab_Queue.
        assertTrue(toolsProxy.Cups_createQueue("Prn 100 Series", "Lab Queue", "socket://127.0.0.1:9100", "Lab printer"));
        assertTrue(run("lpstat", "-v", "Lab_Queue").contains("socket://127.0.0.1:9100"));
        assertTrue(run("lpstat", "-d").contains("Lab_Queue"));
        String nick = nickName(Path.of(System.getProperty("AppPath"), "ppd", "Printer-Prn100.ppd"));
        assertNotNull(nick);
        // CUPS keeps the PPD of each queue as /etc/cups/ppd/<queue>.ppd.
        assertEquals(nick, nickName(Path.of("/etc/cups/ppd/Lab_Queue.ppd")));

        // with a stored password: lpadmin refuses the URI, the chmod of the queue's PPD succeeds
        toolsProxy.Cups_setPassword("secret");
        try {
            assertFalse(toolsProxy.Cups_createQueue("Prn 100 Series", "Lab Queue", "nosuch://127.0.0.1", "Lab printer"));
        } finally {
            // The password is reset with an empty string even when the assertion fails.
            toolsProxy.Cups_setPassword("");
        }

        assertTrue(toolsProxy.lpAdmin_deleteQueue("Lab_Queue"));
        assertFalse(run("lpstat", "-v").contains("Lab_Queue"));
    }
}
