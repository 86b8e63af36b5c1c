/*
 * Drives the network-choice pages of the wizard against a stub printer: the site list built from
 * the printer's survey, the password page, the page for an unlisted network and the summary. Each
 * test gets a fresh harness in open, and close shuts it so that the pages hear of it. The helper
 * choose selects a list entry by prefix and presses Next, so the page reached shows where that
 * choice leads. Values the pages store are read back from the shared session.
 */
package melderia.apps.unix.wsu;

import static melderia.apps.testing.SwingDriver.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFormattedTextField;
import javax.swing.JList;
import javax.swing.JPasswordField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import melderia.apps.testing.StubPrinter;
import melderia.apps.testing.SwingDriver;

/** The site list of the printer's survey and where each choice leads. */
class NetworkChoiceTest
{
    /**
     * Built anew for each test; its session holds what the pages write, such as SECURITY, PASSWORD
     * and SSID.
     */
    private WizardHarness w;
    /**
     * The pages are kept as fields so the test can search their own components.
     */
    private SiteListPage siteList = new SiteListPage();
    private OtherNetworkPage other = new OtherNetworkPage();
    private PasswordPage password = new PasswordPage();
    private SummaryPage summary = new SummaryPage();

    @BeforeEach
    void open()
    {
        // The stub is installed first so that its endpoint is ready for the session entry below.
        StubPrinter.install();
        w = new WizardHarness("NetworkChoiceTest", siteList, other, password, summary,
                new WSUAdvanceSetupPage(), new ConnectingPage());
        // The wizard starts on the site list, so the USB endpoint is put into the session by hand.
        w.session.set("usbendpoint", StubPrinter.endpoint().toString());
        w.start(SiteListPage.IDENTIFIER);
    }

    @AfterEach
    void close()
    {
        w.close();
    }

    @SuppressWarnings("unchecked")
    private void choose(String ssid)
    {
        onEdt(() -> {
            // The site list is taken to be the first JList on the page.
            JList<String> list = SwingDriver.all(siteList, JList.class).get(0);
            // Entries are matched by prefix because each one carries its security type after the
            // name, as in "OldNet   (WEP)"; a later match wins, and no match leaves the selection
            // unchanged.
            for (int i = 0; i < list.getModel().getSize(); i++)
                if (list.getModel().getElementAt(i).startsWith(ssid))
                    list.setSelectedIndex(i);
        });
        w.next();
    }

    @Test
    @SuppressWarnings("unchecked")
    void listsSurveyAndLeadsToPasswordSummaryOrOtherNetwork()
    {
        List<String> items = onEdt(() -> {
            JList<String> list = SwingDriver.all(siteList, JList.class).get(0);
            List<String> l = new ArrayList<>();
            for (int i = 0; i < list.getModel().getSize(); i++)
                l.add(list.getModel().getElementAt(i));
            return l;
        });
        // The order follows the stub's survey, with the entry for an unlisted network last.
        assertEquals(List.of("HomeNet   (WPA/WPA2 Personal)", "OfficeNet   (WPA2 Personal)", "OldNet   (WEP)",
                "CafeNet   (None (open network))", "CorpNet   (Enterprise (RADIUS server))",
                "Other network (not listed)"), items);
        assertFalse(w.nextEnabled(), "Next waits for a choice");

        // secured network: its key, checked for its type
        choose("OldNet");
        assertEquals(PasswordPage.IDENTIFIER, w.current());
        assertEquals("WEP", w.session.get("SECURITY"));
        JPasswordField key = onEdt(() -> SwingDriver.all(password, JPasswordField.class).get(0));
        // Each type call replaces the field's text, as the stored PASSWORD of abcde shows.
        SwingDriver.type(key, "abcd");
        assertFalse(w.nextEnabled(), "a WEP key of 4 characters");
        SwingDriver.type(key, "abcdef");
        assertFalse(w.nextEnabled(), "a WEP key of 6 characters");
        SwingDriver.type(key, "abcde");
        // Of the WEP keys tried, only the one with 5 characters enables Next; 4 and 6 characters
        // are refused.
        assertTrue(w.nextEnabled());
        w.next();
        assertEquals(SummaryPage.IDENTIFIER, w.current());
        String shown = SwingDriver.texts(summary);
        // The summary shows the name, the type and one mask character per key character, but never
        // the key itself.
        assertTrue(shown.contains("OldNet\n") && shown.contains("WEP\n") && shown.contains("\u2022\u2022\u2022\u2022\u2022\n")
                && !shown.contains("abcde"), shown);
        assertEquals("abcde", w.session.get("PASSWORD"));

        // back through the password page to the list; an open network skips the password
        SwingDriver.click(w.window(), "< Back");
        SwingDriver.click(w.window(), "< Back");
        assertEquals(SiteListPage.IDENTIFIER, w.current());
        choose("CafeNet");
        assertEquals(SummaryPage.IDENTIFIER, w.current());
        assertFalse(SwingDriver.texts(summary).contains("\u2022"), "no password row for an open network");
        // An open network skipped the password page, so one Back reaches the list.
        SwingDriver.click(w.window(), "< Back");

        // a network the printer does not list: its name must have 1 to 32 characters
        choose("Other network");
        assertEquals(OtherNetworkPage.IDENTIFIER, w.current());
        assertFalse(w.nextEnabled());
        JFormattedTextField ssid = onEdt(() -> SwingDriver.all(other, JFormattedTextField.class).get(0));
        // 33 characters are refused and 32 accepted.
        SwingDriver.type(ssid, "x".repeat(33));
        assertFalse(w.nextEnabled(), "SSID of 33 characters");
        SwingDriver.type(ssid, "x".repeat(32));
        assertTrue(w.nextEnabled());
        w.next();
        // No security was chosen, so Next goes straight to the summary.
        assertEquals(SummaryPage.IDENTIFIER, w.current(), "security None by default");
        assertEquals("x".repeat(32), w.session.get("SSID"));
    }
}
