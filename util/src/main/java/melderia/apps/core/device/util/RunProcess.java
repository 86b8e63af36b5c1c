package melderia.apps.core.device.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import melderia.apps.tools.os.PathFinder;

/**
 * Finds the installed web browsers and starts one on a URL.
 */
public class RunProcess
{
    /** The installed browsers (paths); empty when there is none. */
    public List<String> enumerateBrowsers()
    {
        String[] browsers = PathFinder.findBrowsers();
        if (browsers == null)
            return new ArrayList<String>();
        return new ArrayList<String>(Arrays.asList(browsers));
    }

    /** Starts the browser on the URL and does not wait for it. */
    public void launchBrowser(String browser, String url)
    {
        try
        {
            new ProcessBuilder(browser, url).inheritIO().start();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
