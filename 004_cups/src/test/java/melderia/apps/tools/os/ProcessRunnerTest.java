package melderia.apps.tools.os;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import melderia.apps.tools.os.ProcessRunner.ProcessStatus;

class ProcessRunnerTest
{
    @Test
    void runKeepsOutputOfTheLastRunOnly()
    {
        ProcessRunner r = new ProcessRunner();
        assertEquals(ProcessStatus.EXECUTE_COMPLETED, r.run("sh", "-c", "echo 'a b'; echo c; echo err >&2"));
        assertEquals(Arrays.asList("a b", "c"), r.getOutputLines());
        assertEquals(ProcessStatus.EXECUTE_COMPLETED, r.run(PathFinder.find("true")));
        assertFalse(r.hasOutputLines());
    }

    @Test
    void onlyAZeroExitCompletes()
    {
        ProcessRunner r = new ProcessRunner();
        assertNotEquals(ProcessStatus.EXECUTE_COMPLETED, r.run("sh", "-c", "echo x; exit 3"));
        assertNotEquals(ProcessStatus.EXECUTE_COMPLETED, r.run("no-such-program-here"));
        assertNotEquals(ProcessStatus.EXECUTE_COMPLETED, r.run((String) null, "-v"));
        r.m_timeOut = 1;
        long start = System.currentTimeMillis();
        assertEquals(ProcessStatus.EXECUTE_TIMEOUT, r.run("sleep", "20"));
        assertTrue(System.currentTimeMillis() - start < 10000);
    }

    @Test
    void suRunsTheLineAsRootAndRejectsAWrongPassword()
    {
        SuProcessRunner su = new SuProcessRunner();
        if ("root".equals(System.getProperty("user.name"))) {
            // root's su asks for no password
            assertEquals(ProcessStatus.EXECUTE_COMPLETED, su.run("echo \"uid=$(id -u)\" 'it'\\''s'", "any"));
            assertTrue(su.getOutputLines().contains("uid=0 it's"), su.getOutputLines().toString());
            assertNotEquals(ProcessStatus.EXECUTE_COMPLETED, su.run("exit 4", "any"));
        }
        assertFalse(su.isRootPassword("not-the-root-password"));
    }
}
