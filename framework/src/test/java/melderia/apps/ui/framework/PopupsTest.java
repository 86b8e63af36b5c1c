/*
 * Drives MessageBox dialogs as a user would. Each popup is started on the event thread, because
 * the modal call blocks until the dialog closes. The test thread meanwhile finds the window by
 * title, checks both texts, and presses a button or sends a window-closing event. It then reads
 * the answer from a future. OK and Yes must give "OK", and Cancel, No and the close box must give
 * "CANCEL".
 */
package melderia.apps.ui.framework;

import static melderia.apps.testing.SwingDriver.click;
import static melderia.apps.testing.SwingDriver.find;
import static melderia.apps.testing.SwingDriver.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class PopupsTest
{
    /** Shows a popup, presses the button with that text (null: the close box), returns the answer. */
    static String answer(String title, Callable<String> popup, String buttonText) throws Exception
    {
        // The future carries the blocked popup's answer back to the test thread.
        CompletableFuture<String> result = new CompletableFuture<>();
        SwingUtilities.invokeLater(() -> {
            // An exception from the popup completes the future exceptionally, so result.get
            // rethrows it instead of waiting out the timeout.
            try { result.complete(popup.call()); } catch (Exception e) { result.completeExceptionally(e); }
        });
        Window w = window(title);
        // both texts are shown
        assertNotNull(find(w, JLabel.class, l -> "Change it?".equals(l.getText())));
        assertNotNull(find(w, JLabel.class, l -> "Certificate installed".equals(l.getText())));
        // With no button text, a WINDOW_CLOSING event is dispatched on the event thread, which is
        // what the close box sends.
        if (buttonText != null)
            click(w, buttonText);
        else
            SwingUtilities.invokeLater(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
        // If the dialog never returns, get fails with a TimeoutException after 20 seconds instead
        // of hanging the build.
        return result.get(20, TimeUnit.SECONDS);
    }

    static Callable<String> box(int option)
    {
        // Icon type 3 is the information icon, and every box uses the same two texts that answer
        // checks for.
        return () -> MessageBox.showModal(null, "Box", "Change it?", "Certificate installed", 3, option);
    }

    @Test
    void messageBoxReturnsOkOrCancelForTheButtonPressed() throws Exception
    {
        assertEquals("OK", answer("Box", box(PopupDialog.OKONLY_OPTION), "OK"));
        assertEquals("CANCEL", answer("Box", box(PopupDialog.OKCANCEL_OPTION), "Cancel"));
        assertEquals("CANCEL", answer("Box", box(PopupDialog.OKCANCEL_OPTION), null));
        // showModalNotification is given a new JFrame as owner; Yes must map to "OK" and No to
        // "CANCEL".
        assertEquals("OK", answer("Quit?", () -> MessageBox.showModalNotification(new JFrame(), "Quit?", "Change it?", "Certificate installed", 4, PopupDialog.YESNO_OPTION), "Yes"));
        assertEquals("CANCEL", answer("Quit?", () -> MessageBox.showModalNotification(new JFrame(), "Quit?", "Change it?", "Certificate installed", 4, PopupDialog.YESNO_OPTION), "No"));
    }
}
