package melderia.apps.unix.wsu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import melderia.apps.testing.StubPrinter;
import melderia.apps.testing.SwingDriver;

/**
 * Connecting configures the stand-in printer (wsuconfig -c / -ca, -ip, ping 127.0.0.1), then the
 * cable is pulled and the wizard finishes (J1c, J8). Setup's waits take about 70 s; the three runs
 * share them.
 */
class ConnectingTest
{
    private WizardHarness connect(String title, String endpoint, boolean advanced)
    {
        WizardHarness w = new WizardHarness(title, new ConnectingPage(), new UsbRemovePage(), new FinishPage());
        w.session.set("usbendpoint", endpoint);
        w.session.set("SSID", "OfficeNet");
        w.session.set("MODE", "Managed");
        w.session.set("CHANNEL", "11");
        w.session.set("SECURITY", "WPA2");
        w.session.set("PASSWORD", "se\"cret $1");
        if (advanced)
            w.session.set("setupmode", "advanced");
        w.start(ConnectingPage.IDENTIFIER);
        return w;
    }

    @Test
    void configuresPrinterThenWaitsForTheCableToBePulled() throws Exception
    {
        Path root = StubPrinter.install();
        String lp0 = StubPrinter.endpoint().toString();
        AdvanceSetupData data = AdvanceSetupData.getInstance();
        data.setSSID("CorpNet");
        data.setAuthenticationMode(4);
        data.setEncryption(3);
        data.setAESKey("aes-key-1234");
        UserAuthentication user = data.getUserAuthentication();
        user.setEAP_MD5(false); user.setLEAP(false); user.setEAP_TLS(true);
        user.setMSCHAPv2(false); user.setPEAP(true); user.setEAP_TTLS(true);
        user.setInnerAuthentication("PAP");
        user.setUser("alice");
        user.setPassword("pw".toCharArray());

        WizardHarness basic = connect("Connecting basic", lp0, false);
        WizardHarness advanced = connect("Connecting advanced", lp0, true);
        WizardHarness unplugged = connect("Connecting unplugged", root.resolve("dev/usb/lp9").toString(), false);
        try {
            assertFalse(basic.nextEnabled());
            WizardHarness.waitLong("the three runs", 150, () ->
                    WizardHarness.texts(basic.window()).contains("The printer is on the wireless network")
                    && WizardHarness.texts(advanced.window()).contains("The printer is on the wireless network")
                    && WizardHarness.texts(unplugged.window()).contains("not connected through USB"));
            assertTrue(basic.nextEnabled() && unplugged.nextEnabled());

            String log = Files.readString(root.resolve("wsuconfig.log"));
            assertTrue(log.contains("-c --ssid=OfficeNet --mode=Managed --channel=11 --security=WPA2 --passwd=se\"cret $1 " + lp0 + "\n"), log);
            assertTrue(log.contains("-ca --ssid=CorpNet --mode=Managed --channel=Auto --security=802.1x --encryption=AES"
                    + " --WEP-key1= --WEP-key2= --WEP-key3= --WEP-key4= --WEP-transmit= --psk=aes-key-1234"
                    + " --802-auth-ext=EAP-TLS|PEAP|EAP-TTLS --802-auth-inner=PAP --802-user=alice --802-pwd=pw " + lp0 + "\n"), log);
            assertTrue(log.contains("-ip " + lp0 + "\n"), log);

            // success leads to the cable removal, which waits for the endpoint to go
            basic.next();
            assertEquals(UsbRemovePage.IDENTIFIER, basic.current());
            assertEquals("true", basic.session.get("wificonfigured"));
            SwingDriver.sleep(1500);
            assertFalse(basic.nextEnabled(), "the printer is still attached");
            StubPrinter.unplug();
            SwingDriver.waitFor("Next after unplugging", basic::nextEnabled);
            basic.next();
            assertEquals(FinishPage.IDENTIFIER, basic.current());
        } finally {
            basic.close();
            advanced.close();
            unplugged.close();
        }
    }
}
