/*
 * Builds a Wizard from the given pages on the event thread and offers the steps a test needs:
 * start on a page, press Next or check whether it is enabled, read the current page and close.
 * Buttons and the window are found by their labels and the title. Tests pass their class name as
 * the title, which keeps one window apart from another.
 */
package melderia.apps.unix.wsu;

import static melderia.apps.testing.SwingDriver.onEdt;

import java.awt.Window;

import melderia.apps.testing.SwingDriver;
import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.Wizard;
import melderia.apps.ui.framework.WizardPageAdapter;

/** Test helper: a wizard of wsu pages built and driven on the event thread. */
final class WizardHarness
{
    private static final String NEXT = "Next >";
    private final Wizard wizard;
    final IWizardService session;
    private final String title;
    private final WizardPageAdapter[] pages;

    WizardHarness(String title, WizardPageAdapter... pages)
    {
        this.title = title;
        this.pages = pages;
        wizard = onEdt(() -> {
            Wizard w = new Wizard(title);
            for (WizardPageAdapter p : pages)
                w.addWizardPage(p);
            return w;
        });
        // Read after all pages are added to the wizard; with no pages this throws
        // ArrayIndexOutOfBoundsException.
        session = pages[0].getWizardService();
    }

    void start(Object page)
    {
        // The current page is set before the wizard is shown, so it opens on that page.
        onEdt(() -> { wizard.setCurrentWizardPage(page); wizard.showModal(false); });
    }

    Window window()
    {
        // Looked up by title on each call rather than kept.
        return SwingDriver.window(title);
    }

    Object current()
    {
        return onEdt(() -> wizard.getModel().getCurrentWizardPage().getWizardPageIdentifier());
    }

    void next()
    {
        SwingDriver.click(window(), NEXT);
    }

    boolean nextEnabled()
    {
        return SwingDriver.enabled(window(), NEXT);
    }

    /** Closes the wizard as its close box does: each page hears of it (timers stop). */
    void close()
    {
        onEdt(() -> {
            // Every page is told of the close before the wizard itself closes.
            for (WizardPageAdapter p : pages)
                p.onWizardClose();
            wizard.close();
        });
    }
}
