package melderia.apps.tools.os;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs a shell command line as root through su, answering su's password prompt with the given
 * password. su reads the password from a terminal only, so it runs inside script, which gives it
 * one and forwards our input to it.
 */
public class SuProcessRunner extends ProcessRunner {

	public ProcessStatus run(String shellCommandLine, String adminPassword) {
		return runAs(null, shellCommandLine, adminPassword);
	}

	/**
	 * su asks root for no password, so as root the check runs su as an unprivileged user.
	 */
	public boolean isRootPassword(String pw) {
		if (pw == null)
			return false;
		String user = "root".equals(System.getProperty("user.name")) ? "nobody" : null;
		return runAs(user, "true", pw) == ProcessStatus.EXECUTE_COMPLETED;
	}

	private ProcessStatus runAs(String user, String shellCommandLine, String password) {
		List<String> argv = new ArrayList<String>();
		if (user != null)
			argv.addAll(Arrays.asList("runuser", "-u", user, "--"));
		argv.addAll(Arrays.asList("script", "-qec", "su root -c " + quote(shellCommandLine), "/dev/null"));
		ProcessBuilder pb = new ProcessBuilder(argv);
		pb.environment().put("LC_ALL", "C");
		pb.redirectErrorStream(true);
		outputLines = new ArrayList<String>();
		Process p;
		try {
			p = pb.start();
		} catch (IOException e) {
			return ProcessStatus.EXECUTE_ERROR;
		}
		// the password is typed only once su prompts for it; earlier input could be flushed
		StringBuilder out = new StringBuilder();
		Thread reader = new Thread(() -> answerPrompt(p, out, password == null ? "" : password));
		reader.start();
		ProcessStatus status = waitFor(p, reader);
		synchronized (out) {
			for (String line : out.toString().split("\r?\n"))
				if (!line.isEmpty())
					outputLines.add(line.replace("\r", ""));
		}
		return status;
	}

	private void answerPrompt(Process p, StringBuilder out, String password) {
		boolean answered = false;
		byte[] buf = new byte[1024];
		try (InputStream in = p.getInputStream(); OutputStream o = p.getOutputStream()) {
			int n;
			while ((n = in.read(buf)) > 0) {
				synchronized (out) {
					out.append(new String(buf, 0, n));
					if (!answered && out.indexOf("assword:") >= 0) {
						answered = true;
						o.write((password + "\n").getBytes());
						o.flush();
					}
				}
			}
		} catch (IOException e) {
			// the process ended
		}
	}

	private static String quote(String s) {
		return "'" + String.valueOf(s).replace("'", "'\\''") + "'";
	}
}
