package melderia.apps.unix.wsu;

import static melderia.apps.testing.SwingDriver.onEdt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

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
        session = pages[0].getWizardService();
    }

    void start(Object page)
    {
        onEdt(() -> { wizard.setCurrentWizardPage(page); wizard.showModal(false); });
    }

    Window window()
    {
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
            for (WizardPageAdapter p : pages)
                p.onWizardClose();
            wizard.close();
        });
    }

    /** Types the text into the field as a user would: the field's key listeners see the release. */
    static void type(JTextComponent field, String text)
    {
        onEdt(() -> {
            field.setText(text);
            KeyEvent e = new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a');
            for (KeyListener l : field.getKeyListeners())
                l.keyReleased(e);
        });
    }

    /** The text of every label and button below root, one a line. */
    static String texts(Container root)
    {
        return onEdt(() -> {
            StringBuilder sb = new StringBuilder();
            for (Component c : SwingDriver.all(root, Component.class)) {
                if (c instanceof JLabel && c.isVisible())
                    sb.append(((JLabel) c).getText()).append('\n');
                else if (c instanceof AbstractButton && c.isVisible())
                    sb.append(((AbstractButton) c).getText()).append('\n');
            }
            return sb.toString();
        });
    }

    /** The showing dialog, opened last, whose labels or buttons contain the text. */
    static Window dialog(String text)
    {
        AtomicReference<Window> found = new AtomicReference<>();
        SwingDriver.waitFor("dialog with '" + text + "'", () -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && texts(w).contains(text))
                    found.set(w);
            return found.get() != null;
        });
        return found.get();
    }

    /** Waits up to the given seconds for the condition, checked on the event thread. */
    static void waitLong(String what, int seconds, java.util.function.BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!onEdt(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what);
            SwingDriver.sleep(200);
        }
    }
}
