package melderia.apps.testing;

import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

import melderia.apps.tools.cups.Cups;

/**
 * Test helper for tests that make a queue the CUPS default destination: puts back the one that
 * was there before the test class ran.
 */
public class KeepsDefaultDestination implements BeforeAllCallback, AfterAllCallback
{
    private String before;

    public void beforeAll(ExtensionContext context)
    {
        before = Cups.getDefaultDestination();
    }

    public void afterAll(ExtensionContext context)
    {
        if (!before.isEmpty())
            StubPrinter.lpadmin("-d", before);
    }
}
