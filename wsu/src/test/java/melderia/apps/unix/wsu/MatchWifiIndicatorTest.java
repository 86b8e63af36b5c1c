/*
 * Walks from UsbConnectPage to MatchWifiIndicator against a stub printer, then answers the
 * question panel that the session's panelType selects. The stub reports a button panel, whose grey
 * answer leads to SiteListPage; after panelType is set to touchscreen and Back is pressed, the
 * touch-screen panel appears, and its green answer leads to FinishPage.
 */
package melderia.apps.unix.wsu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import javax.swing.JRadioButton;

import org.junit.jupiter.api.Test;

import melderia.apps.testing.StubPrinter;
import melderia.apps.testing.SwingDriver;

/** The standalone chain: USB connect, then the Wi-Fi indicator question of the product's panel type. */
class MatchWifiIndicatorTest
{
    private static void answer(WizardHarness w, Class<?> panel, String text)
    {
        // Asserts that a panel of the expected class is on screen, clicks the radio button whose
        // text contains the answer, then presses Next.
        assertNotNull(SwingDriver.find(w.window(), java.awt.Component.class, panel::isInstance), panel.getSimpleName());
        SwingDriver.click(SwingDriver.find(w.window(), JRadioButton.class, b -> b.getText().contains(text)));
        w.next();
    }

    @Test
    void panelTypeChoosesQuestionAndAnswerChoosesPage()
    {
        StubPrinter.install();
        WizardHarness w = new WizardHarness("MatchWifiIndicatorTest", new UsbConnectPage(), new MatchWifiIndicator(),
                new SiteListPage(), new FinishPage(), new WirelessNotSupportedPage());
        try {
            w.start(UsbConnectPage.IDENTIFIER);
            SwingDriver.waitFor("the printer", w::nextEnabled);
            w.next();
            assertEquals(MatchWifiIndicator.IDENTIFIER, w.current());
            assertEquals("button", w.session.get("panelType"));
            answer(w, MatchWifiIndicatorPanelB.class, "Set up the printer and this computer");
            assertEquals(SiteListPage.IDENTIFIER, w.current());
            assertEquals("grey", w.session.get("wifi_color"));

            // another panel type: the touch-screen question, whose green icon means the printer is on a network
            w.session.set("panelType", "touchscreen");
            // Going back reactivates MatchWifiIndicator, which picks up the new panelType and
            // shows the other question.
            SwingDriver.click(w.window(), "< Back");
            assertEquals(MatchWifiIndicator.IDENTIFIER, w.current());
            answer(w, MatchWifiIndicatorPanelTS.class, "Green: the printer is on a wireless network");
            assertEquals(FinishPage.IDENTIFIER, w.current());
        } finally {
            w.close();
        }
    }
}
