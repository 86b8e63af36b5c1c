package melderia.apps.printerutility;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import melderia.apps.testing.StubPrinter;
import melderia.apps.testing.SwingDriver;

/**
 * Runs the programs' mains in this VM or in one of their own, and drives their wizards; reads and
 * removes CUPS queues.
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

    /** The status the process exited with; it and its descendants are ended by their ids if it runs on. */
    static int exitStatus(Process p) throws InterruptedException {
        boolean ended = p.waitFor(120, TimeUnit.SECONDS);
        p.descendants().forEach(ProcessHandle::destroyForcibly);
        p.destroyForcibly();
        assertTrue(ended, "process still running");
        return p.exitValue();
    }

    /** The command that runs the main class in a VM of its own, with this VM's class path and settings. */
    static List<String> java(String mainClass) {
        List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path")));
        for (String p : new String[] {"AppPath", "wsu.bin", "wsu.scripts"})
            cmd.add("-D" + p + "=" + System.getProperty(p));
        cmd.add(mainClass);
        return cmd;
    }

    static void deleteQueue(String queue) {
        StubPrinter.lpadmin("-x", queue);
    }

    /** Removes this user's license marker, so PrinterUtility shows the license page again. */
    static void forgetLicense() throws IOException {
        Files.deleteIfExists(Paths.get(System.getProperty("AppPath"), ".accept", System.getProperty("user.name") + ".license.accept"));
    }

    /** Goes from the license (accepted) and welcome of PrinterUtility to the connection type page. */
    static Window toConnectionType() {
        Window w = SwingDriver.window("Printer Utility");
        acceptLicense(w);
        page(w, "Welcome to the Printer Utility");
        SwingDriver.click(w, "Next >");
        page(w, "How will you connect to this printer?");
        return w;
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
}
