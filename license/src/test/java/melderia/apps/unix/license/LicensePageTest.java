/*
 * Runs LicensePage.main on the event thread and drives the "License Test" wizard. Each test starts
 * without the per-user acceptance marker, so showLicense is true at first. One test checks the
 * shown text against the English license file. It checks that Agree is enabled only while the
 * checkbox is ticked, and that Agree closes the wizard and writes the marker. The other checks
 * that Disagree asks to cancel. There, No keeps the page, and Yes closes it without a marker.
 */
package melderia.apps.unix.license;

import static melderia.apps.testing.SwingDriver.button;
import static melderia.apps.testing.SwingDriver.click;
import static melderia.apps.testing.SwingDriver.find;
import static melderia.apps.testing.SwingDriver.onEdt;
import static melderia.apps.testing.SwingDriver.waitFor;
import static melderia.apps.testing.SwingDriver.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JTextArea;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LicensePageTest
{
    static final ResourceBundle UI = ResourceBundle.getBundle("melderia/apps/ui/framework/FrameworkUI");
    /**
     * Button labels come from the same bundle the UI uses, so lookups by text match the running
     * locale.
     */
    static final String AGREE = UI.getString("Agree"), DISAGREE = UI.getString("Disagree");
    static final String APP = System.getProperty("AppPath");

    /**
     * For user name u the marker is AppPath/.accept/u.license.accept, the file whose existence
     * makes showLicense false.
     */
    final File marker = new File(APP, ".accept/" + System.getProperty("user.name") + ".license.accept");

    @BeforeEach
    void noMarker()
    {
        // Its result is ignored, so a missing marker is not an error.
        marker.delete();
    }

    static Window start()
    {
        // The window is then found by the title that main gives the wizard.
        onEdt(() -> LicensePage.main(new String[0]));
        return window("License Test");
    }

    @Test
    void agreeWaitsForTheTickAndWritesTheMarker() throws Exception
    {
        assertTrue(new LicensePage().showLicense());
        Window w = start();
        String text = Files.readString(new File(APP, "docs/license/en/LicenseAgreement_EN.txt").toPath());
        assertEquals(text, onEdt(() -> find(w, JTextArea.class, t -> true).getText()));
        assertFalse(button(w, AGREE).isEnabled());

        // The page holds one checkbox, so the first match is the agree tick.
        JCheckBox tick = find(w, JCheckBox.class, c -> true);
        // Ticking, unticking and ticking again shows that Agree follows the checkbox both ways and
        // ends enabled.
        click(tick);
        assertTrue(button(w, AGREE).isEnabled());
        click(tick);
        assertFalse(button(w, AGREE).isEnabled());
        click(tick);

        // Agree validates the page, which writes the marker because the box is ticked.
        click(w, AGREE);
        waitFor("license closed", () -> !w.isShowing());
        assertTrue(marker.exists());
        assertFalse(new LicensePage().showLicense());
    }

    @Test
    void disagreeAsksToCancelAndNoKeepsThePage()
    {
        Window w = start();
        click(w, DISAGREE);
        Window question = window(UI.getString("Cancel_Installation"));
        click(question, UI.getString("No"));
        waitFor("question closed", () -> !question.isShowing());
        // isShowing is read on the event thread, after No has closed only the question.
        assertTrue(onEdt(w::isShowing));

        click(w, DISAGREE);
        click(window(UI.getString("Cancel_Installation")), UI.getString("Yes"));
        waitFor("license closed", () -> !w.isShowing());
        // The box was never ticked, so cancelling leaves no marker.
        assertFalse(marker.exists());
    }
}
