package melderia.apps.tools.os;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds programs on the PATH, then in the system program folders (where CUPS installs lpadmin
 * and lpinfo, which an ordinary user's PATH lacks).
 */
public class PathFinder {

	private static final String[] BROWSERS = { "x-www-browser", "firefox", "firefox-esr", "chromium",
			"chromium-browser", "google-chrome", "epiphany", "konqueror", "opera", "xdg-open" };

	private PathFinder() {
	}

	/** The absolute path of the program on the PATH or in the system folders, or null. */
	public static String find(String program) {
		String path = System.getenv("PATH");
		path = (path == null ? "" : path + File.pathSeparator) + "/usr/local/sbin:/usr/sbin:/sbin";
		for (String dir : path.split(File.pathSeparator)) {
			File f = new File(dir.isEmpty() ? "." : dir, program);
			if (f.isFile() && f.canExecute())
				return f.getAbsolutePath();
		}
		return null;
	}

	/** The installed web browsers, then the desktop's opener xdg-open; null when there is none. */
	public static String[] findBrowsers() {
		List<String> found = new ArrayList<String>();
		for (String browser : BROWSERS) {
			String path = find(browser);
			if (path != null)
				found.add(path);
		}
		return found.isEmpty() ? null : found.toArray(new String[0]);
	}
}
