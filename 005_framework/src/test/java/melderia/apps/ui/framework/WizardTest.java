package melderia.apps.ui.framework;

import static melderia.apps.testing.SwingDriver.button;
import static melderia.apps.testing.SwingDriver.click;
import static melderia.apps.testing.SwingDriver.onEdt;
import static melderia.apps.testing.SwingDriver.waitFor;
import static melderia.apps.testing.SwingDriver.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class WizardTest
{
    static final ResourceBundle UI = ResourceBundle.getBundle("melderia/apps/ui/framework/FrameworkUI");
    static final String NEXT = UI.getString("Next"), BACK = UI.getString("Back"), FINISH = UI.getString("Finish");

    static class Page extends WizardPageAdapter
    {
        final Object next, back;
        boolean finished;

        Page(String id, String next, String back)
        {
            super(id);
            this.next = next;
            this.back = back;
        }

        public Object getNextWizardPage() { return next; }
        public Object getBackWizardPage() { return back; }
        public boolean isNextButtonEnabled() { return true; }
        public boolean isBackButtonEnabled() { return back != null; }
        public void onFinish() { finished = true; }
    }

    static Window start(String title, Page... pages)
    {
        Wizard w = onEdt(() -> new Wizard(title));
        onEdt(() -> {
            for (Page p : pages)
                w.addWizardPage(p);
            w.setCurrentWizardPage(pages[0].getWizardPageIdentifier());
            w.showModal(false);
        });
        return window(title);
    }

    static void closeBox(Window w)
    {
        SwingUtilities.invokeLater(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
    }

    @Test
    void nextAndBackMoveFinishShowsOnTheLastPageAndClosesAfterOnFinish()
    {
        Page one = new Page("one", "two", null), two = new Page("two", "three", "one"), three = new Page("three", null, "two");
        Window w = start("Three Pages", one, two, three);
        assertFalse(button(w, BACK).isEnabled());

        click(w, NEXT);
        waitFor("page two", two::isShowing);
        assertTrue(button(w, BACK).isEnabled());
        click(w, NEXT);
        waitFor("page three", three::isShowing);
        assertEquals(FINISH, onEdt(() -> button(w, FINISH).getText()));

        click(w, BACK);
        waitFor("page two again", two::isShowing);
        click(w, NEXT);
        click(w, FINISH);
        waitFor("wizard closed", () -> !w.isShowing());
        assertTrue(three.finished);
    }

    @Test
    void nextToAnUnknownPageKeepsThePage()
    {
        Page lost = new Page("lost", "nowhere", null);
        Window w = start("Unknown Page", lost);
        click(w, NEXT);
        assertTrue(onEdt(() -> lost.isShowing() && w.isShowing()));
        onEdt(w::dispose);
    }

    @Test
    void closeBoxAsksOnlyOnAPageToNotify()
    {
        Page one = new Page("first", "second", null), two = new Page("second", null, "first");
        Wizard w = onEdt(() -> new Wizard("Notify"));
        onEdt(() -> {
            w.addWizardPage(one);
            w.addWizardPage(two);
            w.setPageToNotify(one);
            w.setCurrentWizardPage("first");
            w.showModal(false);
        });
        Window win = window("Notify");

        closeBox(win);
        Window question = window(UI.getString("Cancel_Installation"));
        click(question, UI.getString("No"));
        waitFor("question closed", () -> !question.isShowing());
        assertTrue(onEdt(win::isShowing));

        click(win, NEXT);
        waitFor("second page", two::isShowing);
        closeBox(win);
        waitFor("wizard closed without asking", () -> !win.isShowing());
    }
}
