package melderia.apps.printerutility;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import melderia.apps.testing.StubPrinter;
import melderia.apps.testing.SwingDriver;

/**
 * Runs the programs' mains in this VM and drives their wizards; reads and removes CUPS queues.
 */
final class Apps {
    private static final Map<Thread, Integer> exits = new ConcurrentHashMap<>();

    private static class Exit extends SecurityException {
        final int status;

        Exit(int status) {
            this.status = status;
        }
    }

    interface Main {
        void run() throws Exception;
    }

    /** Starts the main on a thread of its own, where System.exit ends the thread, not the VM. */
    @SuppressWarnings("removal")
    static Thread start(Main main) {
        if (System.getSecurityManager() == null) {
            System.setSecurityManager(new SecurityManager() {
                public void checkPermission(Permission p) {
                }

                public void checkPermission(Permission p, Object context) {
                }

                public void checkExit(int status) {
                    if (exits.containsKey(Thread.currentThread()))
                        throw new Exit(status);
                }
            });
        }
        Thread t = new Thread(() -> {
            try {
                main.run();
            } catch (Exit e) {
                exits.put(Thread.currentThread(), e.status);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        exits.put(t, -1);
        t.start();
        return t;
    }

    /** The status the main exited with, once it has. */
    static int exitStatus(Thread t) throws InterruptedException {
        t.join(60000);
        assertFalse(t.isAlive(), "main still running");
        return exits.remove(t);
    }

    static String run(String... cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        return out;
    }

    static void deleteQueue(String queue) {
        StubPrinter.lpadmin("-x", queue);
    }

    /** Removes this user's license marker, so PrinterUtility shows the license page again. */
    static void forgetLicense() throws IOException {
        Files.deleteIfExists(Paths.get(System.getProperty("AppPath"), ".accept", System.getProperty("user.name") + ".license.accept"));
    }

    /** Accepts the license on its page as the user does: ticks the box, then Agree. */
    static void acceptLicense(Container w) {
        page(w, "License Agreement");
        choose(w, "I agree to this license agreement");
        SwingDriver.click(w, "Agree");
    }

    /** The queue's PPD as CUPS keeps it. */
    static String ppd(String queue) throws IOException {
        File f = new File("/etc/cups/ppd/" + queue + ".ppd");
        return f.exists() ? new String(Files.readAllBytes(f.toPath())) : "";
    }

    /** The showing button (radio, checkbox ...) whose text contains the text. */
    static AbstractButton button(Container w, String text) {
        SwingDriver.waitFor("button with '" + text + "'", () -> SwingDriver.find(w, AbstractButton.class, b -> b.getText() != null && b.getText().contains(text)) != null);
        return SwingDriver.find(w, AbstractButton.class, b -> b.getText() != null && b.getText().contains(text));
    }

    static void choose(Container w, String text) {
        AbstractButton b = button(w, text);
        SwingDriver.waitFor("'" + text + "' enabled", b::isEnabled);
        SwingDriver.click(b);
    }

    /** Waits until a label containing the text shows, i.e. its page is the current one. */
    static void page(Container w, String text) {
        SwingDriver.waitFor("page '" + text + "'", () -> SwingDriver.find(w, JLabel.class, l -> l.getText() != null && l.getText().contains(text)) != null);
    }

    static List<JTextField> fields(Container w) {
        return SwingDriver.onEdt(() -> SwingDriver.all(w, JTextField.class).stream().filter(f -> f.isShowing()).collect(Collectors.toList()));
    }

    /** Sets the field's text and releases a key in it, as typing does. */
    static void type(JTextField f, String text) {
        SwingDriver.onEdt(() -> {
            f.setText(text);
            f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_END, KeyEvent.CHAR_UNDEFINED));
        });
    }
}
