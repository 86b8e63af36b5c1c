/*
 * Drives the wireless setup wizard page by page. Each step waits for a label or button text of the
 * expected page, then clicks Next. At the end, the test checks that launchWSU returned and that
 * wsuconfig was called with the chosen SSID.
 */
package melderia.apps.printersetup;

import static melderia.apps.testing.SwingDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.jupiter.api.Test;

import melderia.apps.testing.StubPrinter;

/**
 * The wireless setup wizard started by WSULauncher, end to end on the stand-in printer, for
 * a RADIUS network: its advanced settings and summary, then connecting with wsuconfig -ca.
 * Setup's waits make the run take over a minute.
 */
class WSULauncherTest
{
    Window wizard;

    /**
     * A page counts as shown once any label or button under the container contains the text.
     */
    static boolean has(Container c, String text)
    {
        return find(c, JLabel.class, l -> l.getText() != null && l.getText().contains(text)) != null
                || find(c, AbstractButton.class, b -> b.getText() != null && b.getText().contains(text)) != null;
    }

    void page(String text)
    {
        waitFor("page '" + text + "'", () -> has(wizard, text));
    }

    @Test
    void advancedSetupOfARadiusNetwork() throws Exception
    {
        StubPrinter.install();
        // launchWSU runs on its own thread because it returns only after the wizard finishes,
        // which the test checks at the end.
        Thread t = new Thread(WSULauncher::launchWSU);
        t.start();
        wizard = window("Printer Wireless Setup Utility");
        page("Welcome to the Wireless Setup Utility");
        click(wizard, "Next >");
        // The exact HTML text selects the No option, not any other button whose text merely
        // contains "No".
        click(find(wizard, AbstractButton.class, b -> "<html>No</html>".equals(b.getText())));
        click(wizard, "Next >");
        page("Connect the USB cable");
        click(wizard, "Next >");
        page("Select your wireless network");
        JList<?> networks = find(wizard, JList.class, l -> true);
        onEdt(() -> {
            // The loop does not stop at the first match, so if several networks start with
            // CorpNet, the last one is selected.
            for (int i = 0; i < networks.getModel().getSize(); i++)
                if (networks.getModel().getElementAt(i).toString().startsWith("CorpNet"))
                    networks.setSelectedIndex(i);
        });
        click(wizard, "Next >");
        page("Advanced wireless settings");
        click(wizard, "Next >");
        page("Check the advanced wireless settings");
        click(wizard, "Next >");

        page("Configuring the printer");
        // Configuring can take minutes, so this wait allows up to 180000 ms.
        waitFor("the printer on the network", 180000, () -> has(wizard, "The printer is on the wireless network"));
        click(wizard, "Next >");
        page("Disconnect the USB cable");
        StubPrinter.unplug();
        click(wizard, "Next >");
        page("Wireless setup complete");
        assertFalse(has(wizard, "Create a print queue"), "launchWSU hides the queue option");
        click(wizard, "Finish");
        t.join(10000);
        assertFalse(t.isAlive(), "launchWSU returns once the wizard is finished");
        String log = Files.readString(StubPrinter.root().resolve("wsuconfig.log"));
        // The trailing space after CorpNet stops a longer SSID that merely starts with CorpNet
        // from matching.
        assertTrue(log.contains("-ca --ssid=CorpNet ") && log.contains("-ip "), log);
    }
}
