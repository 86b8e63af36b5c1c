package melderia.apps.printerutility;

import static melderia.apps.testing.SwingDriver.click;
import static melderia.apps.testing.SwingDriver.find;
import static melderia.apps.testing.SwingDriver.onEdt;
import static melderia.apps.testing.SwingDriver.waitFor;
import static melderia.apps.testing.SwingDriver.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ResourceBundle;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JLabel;
import javax.swing.JPasswordField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ToolsProxyTest
{
    static final ResourceBundle UI = ResourceBundle.getBundle("melderia/apps/ui/framework/FrameworkUI");

    static String run(String... cmd) throws Exception
    {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        return out;
    }

    static String nickName(Path ppd) throws Exception
    {
        return Files.readAllLines(ppd).stream().filter(l -> l.startsWith("*NickName:")).findFirst().orElse(null);
    }

    @AfterEach
    void removeQueues() throws Exception
    {
        run("lpadmin", "-x", "Lab_Queue");
        run("lpadmin", "-x", "Bad_Uri");
    }

    @Test
    void createsTheQueueWithTheProductPpdAsDefaultAndDeletesIt() throws Exception
    {
        toolsProxy.Cups_createQueue("Prn 100 Series", "Lab Queue", "socket://127.0.0.1:9100", "Lab printer");
        assertTrue(run("lpstat", "-v", "Lab_Queue").contains("socket://127.0.0.1:9100"));
        assertTrue(run("lpstat", "-d").contains("Lab_Queue"));
        String nick = nickName(Path.of(System.getProperty("AppPath"), "ppd", "Printer-Prn100.ppd"));
        assertNotNull(nick);
        assertEquals(nick, nickName(Path.of("/etc/cups/ppd/Lab_Queue.ppd")));

        toolsProxy.lpAdmin_deleteQueue("Lab_Queue");
        assertFalse(run("lpstat", "-v").contains("Lab_Queue"));
    }

    /** The showing window that holds a label with this text. */
    static Window saying(String text)
    {
        AtomicReference<Window> found = new AtomicReference<>();
        waitFor("a window saying '" + text + "'", () -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && find(w, JLabel.class, l -> text.equals(l.getText())) != null) {
                    found.set(w);
                    return true;
                }
            return false;
        });
        return found.get();
    }

    @Test
    void failedLpadminPromptsAgainAfterAWrongPasswordUntilTheAbortIsConfirmed() throws Exception
    {
        CompletableFuture<Boolean> created = CompletableFuture.supplyAsync(
            () -> toolsProxy.Cups_createQueue("Prn 100 Series", "Bad Uri", "no-such-uri", "Bad"));
        // one prompt for lpadmin, one for the chmod of its PPD
        for (int i = 0; i < 2; i++) {
            Window prompt = saying(UI.getString("Enter_Administrator_Password"));
            onEdt(() -> find(prompt, JPasswordField.class, f -> true).setText("not-the-root-password"));
            click(prompt, UI.getString("OK"));
            click(saying(UI.getString("Wrong_Administrator_Password")), UI.getString("Cancel"));
            click(window(UI.getString("Cancel_Installation")), UI.getString("Yes"));
        }
        assertFalse(created.get(60, TimeUnit.SECONDS));
        assertFalse(run("lpstat", "-v").contains("Bad_Uri"));
    }
}
