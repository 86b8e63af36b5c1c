/*
 * Builds a two-page Wizard on the EDT, ProductRegistration followed by Congratulations, with the
 * model set to Prn 200 Series. It presses Next with and without the web option. A window titled
 * with that product's registration URL from ReleaseConfig must appear only when the option is
 * ticked.
 */
package melderia.apps.printerutility;

import static melderia.apps.testing.SwingDriver.onEdt;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Window;
import java.util.Arrays;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;

import melderia.apps.testing.SwingDriver;
import melderia.apps.tools.config.ReleaseConfig;
import melderia.apps.ui.framework.Wizard;

/** The product registration page: opting for the web opens the product's registration page on Next. */
class ProductRegistrationTest {
    /**
     * The wizard's title, by which SwingDriver finds its window.
     */
    private static final String TITLE = "ProductRegistrationTest";

    /** Shows the page for the network model, opts for web registration or not, and presses Next. */
    private static Wizard next(boolean web) {
        ProductRegistration page = new ProductRegistration();
        Wizard wizard = onEdt(() -> {
            Wizard w = new Wizard(TITLE);
            w.addWizardPage(page);
            w.addWizardPage(new Congratulations());
            // The page reads the model from this wizard service key; that product's registration
            // URL is the window title that is looked for.
            page.getWizardService().set("selectedfriendlymodelname", "Prn 200 Series");
            w.setCurrentWizardPage(ProductRegistration.IDENTIFIER);
            // Shown without blocking, so onEdt returns and the test can drive the window.
            w.showModal(false);
            return w;
        });
        Window w = SwingDriver.window(TITLE);
        if (web)
            Apps.choose(w, "Register my printer on the web");
        SwingDriver.click(w, "Next >");
        return wizard;
    }

    private static void waitForCongratulations(Wizard wizard) {
        SwingDriver.waitFor("Congratulations", () -> wizard.getModel().getCurrentWizardPage() instanceof Congratulations);
    }

    @Test
    void webRegistrationOpensTheProductsPage() {
        String url = ReleaseConfig.getProductConfig("Prn 200 Series").getRegistrationURL();
        Wizard plain = next(false);
        waitForCongratulations(plain);
        // Looks for a showing JDialog whose title is the registration URL; none may appear without
        // opting in.
        assertFalse(onEdt(() -> Arrays.stream(Window.getWindows()).anyMatch(
                x -> x.isShowing() && x instanceof JDialog && url.equals(((JDialog) x).getTitle()))), "a browser without opting in");
        onEdt(plain::close);

        Wizard web = next(true);
        Window browser = SwingDriver.window(url);
        // The browser window is closed before waiting for the wizard to reach Congratulations.
        onEdt(browser::dispose);
        waitForCongratulations(web);
        onEdt(web::close);
    }
}
