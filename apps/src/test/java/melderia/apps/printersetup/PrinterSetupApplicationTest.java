/*
 * Checks the Printer Setup window against two CUPS queues created before the test. Both queues
 * must be listed, the shortcut and registration buttons must follow the selected queue's product,
 * Refresh must disable them, and each button must open its page. Opened URLs are seen in the
 * xdg-open log from StubPrinter, and the registration page is found as a window titled with its
 * URL.
 */
package melderia.apps.printersetup;

import static melderia.apps.testing.SwingDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import melderia.apps.testing.StubPrinter;
import melderia.apps.tools.config.ReleaseConfig;

/** The Printer Setup window on real CUPS queues of the two products. */
class PrinterSetupApplicationTest
{
    @BeforeAll
    static void queues()
    {
        String ppd = StubPrinter.repo() + "/app/ppd/Printer-Prn";
        // Both queues point at local sockets on separate ports and use the PPDs of the two models;
        // -E, placed after -p, enables each queue and makes it accept jobs.
        assertTrue(StubPrinter.lpadmin("-p", "PsNet200", "-v", "socket://127.0.0.1:9100", "-P", ppd + "200.ppd", "-E"));
        assertTrue(StubPrinter.lpadmin("-p", "PsNet100", "-v", "socket://127.0.0.1:9101", "-P", ppd + "100.ppd", "-E"));
    }

    @AfterAll
    static void removeQueues()
    {
        StubPrinter.lpadmin("-x", "PsNet200");
        StubPrinter.lpadmin("-x", "PsNet100");
        // Windows are disposed on the event thread so the application's frame does not remain
        // after the test class.
        for (Window w : Window.getWindows())
            onEdt(w::dispose);
    }

    @Test
    @SuppressWarnings("unchecked")
    void queuesListedAndButtonsFollowTheSelection()
    {
        PrinterSetupApplication.main(new String[0]);
        JFrame frame = (JFrame) window("Printer Setup");
        JList<String> list = find(frame, JList.class, l -> true);
        List<String> names = onEdt(() -> {
            List<String> n = new ArrayList<>();
            for (int i = 0; i < list.getModel().getSize(); i++)
                n.add(list.getModel().getElementAt(i));
            return n;
        });
        // containsAll lets other queues already on the system appear in the list too.
        assertTrue(names.containsAll(List.of("PsNet200", "PsNet100")), names.toString());
        assertFalse(enabled(frame, "Program shortcuts") || enabled(frame, "Registration"));

        // a network queue of a product with shortcuts
        onEdt(() -> list.setSelectedValue("PsNet200", false));
        waitFor("both enabled", () -> enabled(frame, "Program shortcuts") && enabled(frame, "Registration"));
        // Only log text written after this offset counts, so an earlier entry for the same URL
        // cannot satisfy the wait.
        int logged = log().length();
        click(frame, "Program shortcuts");
        waitFor("shortcuts page opened", () -> log().indexOf("https://127.0.0.1/shortcuts", logged) >= 0);

        // a refresh disables both until the next selection
        click(frame, "Refresh");
        assertFalse(enabled(frame, "Program shortcuts") || enabled(frame, "Registration"));

        // a product without shortcuts: registration only, which opens its registration page
        onEdt(() -> list.setSelectedValue("PsNet100", false));
        waitFor("registration enabled", () -> enabled(frame, "Registration"));
        assertFalse(enabled(frame, "Program shortcuts"));
        click(frame, "Registration");
        Window browser = window(ReleaseConfig.getProductConfig("Prn 100 Series").getRegistrationURL());
        onEdt(browser::dispose);
    }

    static String log()
    {
        // Any read failure, such as the log not existing yet, gives an empty string, so indexOf
        // returns -1 and the waits keep polling.
        try { return Files.readString(StubPrinter.xdgOpenLog()); } catch (Exception e) { return ""; }
    }
}
