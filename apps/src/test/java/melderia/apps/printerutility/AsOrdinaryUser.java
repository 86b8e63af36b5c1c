package melderia.apps.printerutility;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JPasswordField;

import melderia.apps.testing.SwingDriver;

/**
 * PrinterUtility as an ordinary user runs it: started by PrinterUtilityJobsTest as a process of its
 * own under the user nobody, with Debian's PATH for users, it passes its arguments to
 * PrinterUtility.main and drives the wizard to Finish of a USB queue named QUEUE. Without
 * arguments the root password is then asked for (lpadmin and the chmod of its PPD each): a wrong
 * one is given, asked for again, and the abort is confirmed. Exits 0 once PrinterUtility has
 * ended after these steps, 1 when a step does not come.
 */
final class AsOrdinaryUser {
    static final String QUEUE = "PU_user";
    private static final ResourceBundle UI = ResourceBundle.getBundle("melderia/apps/ui/framework/FrameworkUI");

    /** Starts this class with the arguments under the user nobody, its output going to the log. */
    static Process start(File log, String... args) throws IOException {
        List<String> cmd = new ArrayList<>(List.of("runuser", "-u", "nobody", "--", "env", "PATH=/usr/local/bin:/usr/bin:/bin"));
        cmd.addAll(Apps.java(AsOrdinaryUser.class.getName()));
        cmd.addAll(List.of(args));
        return new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log).start();
    }

    public static void main(String[] args) throws InterruptedException {
        Thread app = Apps.start(() -> PrinterUtility.main(args));
        try {
            Window w = Apps.toConnectionType();
            Apps.choose(w, "USB connection");
            SwingDriver.click(w, "Next >");
            SwingDriver.click(w, "Next >");
            Apps.page(w, "Printer Queue Settings");
            SwingDriver.type(Apps.fields(w).get(0), QUEUE);
            SwingDriver.click(w, "Next >");
            SwingDriver.click(w, "Finish");
            for (int i = 0; args.length == 0 && i < 2; i++) {
                Window prompt = SwingDriver.dialog(UI.getString("Enter_Administrator_Password"));
                SwingDriver.type(SwingDriver.find(prompt, JPasswordField.class, f -> true), "not-the-root-password");
                SwingDriver.click(prompt, UI.getString("OK"));
                SwingDriver.click(SwingDriver.dialog(UI.getString("Wrong_Administrator_Password")), UI.getString("Cancel"));
                SwingDriver.click(SwingDriver.window(UI.getString("Cancel_Installation")), UI.getString("Yes"));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            System.exit(1);
        }
        app.join(60000);
        System.exit(app.isAlive() ? 1 : 0);
    }
}
