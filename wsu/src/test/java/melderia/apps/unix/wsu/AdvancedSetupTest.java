/*
 * Drives WSUAdvanceSetupPage through a wizard harness against a stub printer and checks what each
 * dialog leaves in the shared AdvanceSetupData and on the summary page. The certificate request is
 * checked by the file it writes, certificate installation by the stub's wsuconfig.certs record,
 * and the key dialogs by the singleton's getters. The harness is closed in finally, so a failing
 * assertion does not leave the wizard open.
 */
package melderia.apps.unix.wsu;

import static melderia.apps.testing.SwingDriver.onEdt;
import static melderia.apps.testing.SwingDriver.dialog;
import static melderia.apps.testing.SwingDriver.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import melderia.apps.testing.StubPrinter;
import melderia.apps.testing.SwingDriver;

/**
 * The advanced setup: certificate request, 802.1x authentication with certificate
 * installation, the WEP/TKIP/AES key dialogs, and the summary of what they stored.
 */
class AdvancedSetupTest
{
    private final WSUAdvanceSetupPage page = new WSUAdvanceSetupPage();
    private final AdvanceSettingsSummaryPage summary = new AdvanceSettingsSummaryPage();

    /**
     * Collects all text fields under the root on the event thread; password fields come along,
     * since JPasswordField is a JTextField.
     */
    private static List<JTextField> fields(Container root)
    {
        return onEdt(() -> SwingDriver.all(root, JTextField.class));
    }

    /** Chooses the entry of the page's authentication (0) or encryption (1) list and opens its dialog. */
    private void configure(int list, int index)
    {
        onEdt(() -> SwingDriver.all(page, JComboBox.class).get(list).setSelectedIndex(index));
        String command = list == 0 ? "authenticationCommand" : "encryptionCommand";
        SwingDriver.click(SwingDriver.find(page, AbstractButton.class, b -> command.equals(b.getActionCommand())));
    }

    /**
     * Presses OK on the dialog, then OK on the message box containing the given text, which
     * confirms which outcome was reported.
     */
    private static void okAndConfirm(Window dialog, String message)
    {
        SwingDriver.click(dialog, "OK");
        SwingDriver.click(dialog(message), "OK");
    }

    @Test
    void dialogsStoreSettingsThatTheSummaryShows(@TempDir Path tmp) throws Exception
    {
        Path root = StubPrinter.install();
        Path ca = Files.writeString(tmp.resolve("ca.pem"), "ca");
        Path signed = Files.writeString(tmp.resolve("signed.pem"), "signed");
        AdvanceSetupData data = AdvanceSetupData.getInstance();
        UserAuthentication user = data.getUserAuthentication();
        // getInstance returns a shared object and the clicks below toggle checkboxes, so every
        // flag is cleared first to make the end state fixed.
        user.setEAP_MD5(false); user.setLEAP(false); user.setEAP_TLS(false);
        user.setMSCHAPv2(false); user.setPEAP(false); user.setEAP_TTLS(false);

        WizardHarness w = new WizardHarness("AdvancedSetupTest", page, summary);
        w.session.set("SSID", "CorpNet");
        w.session.set("usbendpoint", StubPrinter.endpoint().toString());
        w.start(WSUAdvanceSetupPage.IDENTIFIER);
        try {
            // certificate request, pre-filled from the printer, written where the user chose
            SwingDriver.click(w.window(), "Create...");
            // Fields 0 and 1 come pre-filled from the stub printer; field 7 takes the output
            // directory, given with a trailing slash, and the file is then expected at
            // tmp/CertReq.csr.
            Window csr = dialog("Common name:");
            List<JTextField> f = fields(csr);
            assertEquals("prn100", f.get(0).getText());
            assertEquals("Printer Users", f.get(1).getText());
            onEdt(() -> f.get(7).setText(tmp + "/"));
            okAndConfirm(csr, "was saved to");
            assertTrue(Files.readString(tmp.resolve("CertReq.csr")).contains("cer-org=Printer Users"));

            // 802.1x: methods, user, password, and the two certificates installed on the printer
            configure(0, 4);
            // Each click toggles one box; with all flags cleared, EAP-TLS, PEAP and EAP-TTLS end
            // on and LEAP stays off.
            Window auth = dialog("EAP-MD5");
            for (String method : new String[] { "EAP-TLS", "PEAP", "EAP-TTLS" })
                SwingDriver.click(auth, method);
            onEdt(() -> {
                SwingDriver.all(auth, JComboBox.class).get(0).setSelectedItem("PAP");
                // Password fields get "pw" and every other text field "alice", matching the user
                // and password asserted later.
                for (JTextField t : fields(auth))
                    t.setText(t instanceof JPasswordField ? "pw" : "alice");
            });
            SwingDriver.click(auth, "Install CA certificate...");
            Window caDialog = dialog("CA certificate file:");
            // A missing file first, to see the failure message, then the real CA file.
            SwingDriver.type(fields(caDialog).get(0), tmp.resolve("missing.pem").toString());
            okAndConfirm(caDialog, "could not be installed");
            SwingDriver.click(auth, "Install CA certificate...");
            caDialog = dialog("CA certificate file:");
            SwingDriver.type(fields(caDialog).get(0), ca.toString());
            okAndConfirm(caDialog, "CA certificate was installed");
            SwingDriver.click(auth, "Install signed certificate...");
            Window signedDialog = dialog("Signed certificate file:");
            SwingDriver.type(fields(signedDialog).get(0), signed.toString());
            okAndConfirm(signedDialog, "signed certificate was installed");
            SwingDriver.click(auth, "OK");
            assertTrue(user.isEAP_TLS() && user.isPEAP() && user.isEAP_TTLS() && !user.isLEAP());
            assertEquals("alice", user.getUser());
            assertEquals("pw", user.getPassword());
            assertEquals("PAP", user.getInnerAuthentication());
            // The stub records both installed paths in wsuconfig.certs, one key=value line each,
            // in install order.
            assertEquals("802-CA-cer-file=" + ca + "\n802-signed-cer-file=" + signed + "\n",
                    Files.readString(root.resolve("wsuconfig.certs")));

            // the keys of each encryption
            configure(1, 1);
            Window wep = dialog("Default transmit key");
            onEdt(() -> {
                List<JTextField> keys = fields(wep);
                for (int i = 0; i < 4; i++)
                    keys.get(i).setText("wep0" + (i + 1));
                // Entry 1 of the default transmit key list reads back as key 2.
                SwingDriver.all(wep, JComboBox.class).get(0).setSelectedIndex(1);
            });
            SwingDriver.click(wep, "OK");
            assertEquals("wep01 wep02 wep03 wep04 2", data.getWEPKey1() + " " + data.getWEPKey2() + " "
                    + data.getWEPKey3() + " " + data.getWEPKey4() + " " + data.getDefaultWEPTransmitKey());
            configure(1, 2);
            Window tkip = dialog("TKIP key");
            onEdt(() -> fields(tkip).get(0).setText("tkip-secret"));
            SwingDriver.click(tkip, "OK");
            assertEquals("tkip-secret", data.getTKIPKey());
            configure(1, 3);
            Window aes = dialog("AES key");
            onEdt(() -> fields(aes).get(0).setText("aes-secret"));
            SwingDriver.click(aes, "OK");
            assertEquals("aes-secret", data.getAESKey());

            w.next();
            assertEquals(AdvanceSettingsSummaryPage.IDENTIFIER, w.current());
            assertEquals("advanced", w.session.get("setupmode"));
            String shown = texts(summary);
            // "pw" has two characters yet ten bullets and a newline are expected, so the summary
            // masks the password with a fixed length.
            for (String s : new String[] { "CorpNet", "802.1x", "AES", "\u2022".repeat(10) + "\n",
                    "EAP-TLS PEAP EAP-TTLS", "PAP", "alice", ca.toString(), signed.toString() })
                assertTrue(shown.contains(s), s + " in\n" + shown);
        } finally {
            w.close();
        }
    }
}
