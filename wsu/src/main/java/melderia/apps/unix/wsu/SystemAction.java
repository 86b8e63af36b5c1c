package melderia.apps.unix.wsu;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Runs a shell command line through /bin/sh -c and waits for it to end. The output lines and the
 * exit status of the last run are kept.
 */
public class SystemAction {
	private int exitValue = -1;

	/**
	 * Returns the standard output lines, never null. The callers pass false for the flag; the
	 * command always runs to its end.
	 */
	public Vector<String> execute(String cmd, boolean flag) {
		Vector<String> lines = new Vector<String>();
		exitValue = -1;
		try {
			ProcessBuilder pb = new ProcessBuilder("/bin/sh", "-c", cmd);
			pb.redirectError(ProcessBuilder.Redirect.INHERIT);
			Process p = pb.start();
			try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
				String line;
				while ((line = in.readLine()) != null)
					lines.add(line);
			}
			exitValue = p.waitFor();
		} catch (IOException | InterruptedException e) {
			System.out.println("[ERROR]: " + cmd + ": " + e);
		}
		return lines;
	}

	public int getExitValue() {
		return exitValue;
	}
}
