package melderia.apps.printersetup;

import static melderia.apps.testing.SwingDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import melderia.apps.testing.StubPrinter;

/**
 * J7/J8: the wireless setup wizard started by WSULauncher, end to end on the stand-in printer.
 * Setup's waits make each run take over a minute.
 */
class WSULauncherTest
{
    Window wizard;

    /** The showing window, last found, with a label or button containing the text. */
    static Window showing(String text)
    {
        AtomicReference<Window> found = new AtomicReference<>();
        waitFor("window with '" + text + "'", () -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && has(w, text))
                    found.set(w);
            return found.get() != null;
        });
        return found.get();
    }

    static boolean has(Container c, String text)
    {
        return find(c, JLabel.class, l -> l.getText() != null && l.getText().contains(text)) != null
                || find(c, AbstractButton.class, b -> b.getText() != null && b.getText().contains(text)) != null;
    }

    void page(String text)
    {
        waitFor("page '" + text + "'", () -> has(wizard, text));
    }

    /** Welcome, indicator "No", USB connect, then the network of the printer's survey. */
    Thread startAndChoose(String ssid)
    {
        StubPrinter.install();
        Thread t = new Thread(WSULauncher::launchWSU);
        t.start();
        wizard = window("Printer Wireless Setup Utility");
        page("Welcome to the Wireless Setup Utility");
        click(wizard, "Next >");
        click(find(wizard, AbstractButton.class, b -> "<html>No</html>".equals(b.getText())));
        click(wizard, "Next >");
        page("Connect the USB cable");
        click(wizard, "Next >");
        page("Select your wireless network");
        JList<?> networks = find(wizard, JList.class, l -> true);
        onEdt(() -> {
            for (int i = 0; i < networks.getModel().getSize(); i++)
                if (networks.getModel().getElementAt(i).toString().startsWith(ssid))
                    networks.setSelectedIndex(i);
        });
        click(wizard, "Next >");
        return t;
    }

    /** Connecting (about 70 s), then the cable is pulled and the wizard finishes. */
    String connectAndFinish(Thread t) throws Exception
    {
        page("Configuring the printer");
        long end = System.currentTimeMillis() + 180000;
        while (!has(wizard, "The printer is on the wireless network") && System.currentTimeMillis() < end)
            sleep(1000);
        click(wizard, "Next >");
        page("Disconnect the USB cable");
        StubPrinter.unplug();
        click(wizard, "Next >");
        page("Wireless setup complete");
        assertFalse(has(wizard, "Create a print queue"), "launchWSU hides the queue option");
        click(wizard, "Finish");
        t.join(10000);
        assertFalse(t.isAlive(), "launchWSU returns once the wizard is finished");
        return Files.readString(StubPrinter.root().resolve("wsuconfig.log"));
    }

    @Test
    void basicSetup() throws Exception
    {
        Thread t = startAndChoose("OfficeNet");
        page("Enter the password of your wireless network");
        onEdt(() -> {
            JPasswordField f = find(wizard, JPasswordField.class, x -> true);
            f.setText("office-pass");
            f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_END, KeyEvent.CHAR_UNDEFINED));
        });
        click(wizard, "Next >");
        page("Check the wireless settings");
        click(wizard, "Next >");
        String log = connectAndFinish(t);
        assertTrue(log.contains("-c --ssid=OfficeNet ") && log.contains("-ip "), log);
    }

    @Test
    void advancedSetupOfARadiusNetwork() throws Exception
    {
        Thread t = startAndChoose("CorpNet");
        page("Advanced wireless settings");
        configure(0, 4);
        Window auth = showing("EAP-MD5");
        click(auth, "PEAP");
        onEdt(() -> {
            for (JTextField f : all(auth, JTextField.class))
                f.setText(f instanceof JPasswordField ? "pw" : "alice");
        });
        click(auth, "OK");
        configure(1, 3);
        Window aes = showing("AES key");
        onEdt(() -> all(aes, JTextField.class).get(0).setText("aes-secret"));
        click(aes, "OK");
        click(wizard, "Next >");
        page("Check the advanced wireless settings");
        click(wizard, "Next >");
        String log = connectAndFinish(t);
        assertTrue(log.contains("-ca --ssid=CorpNet ") && log.contains("--encryption=AES")
                && log.contains("--psk=aes-secret") && log.contains("--802-user=alice"), log);
    }

    /** Chooses the entry of the authentication (0) or encryption (1) list and opens its dialog. */
    void configure(int list, int index)
    {
        onEdt(() -> all(wizard, JComboBox.class).get(list).setSelectedIndex(index));
        String command = list == 0 ? "authenticationCommand" : "encryptionCommand";
        click(find(wizard, AbstractButton.class, b -> command.equals(b.getActionCommand())));
    }
}
