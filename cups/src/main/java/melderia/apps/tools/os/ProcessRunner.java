package melderia.apps.tools.os;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs a program directly (no shell) and keeps the lines it writes to stdout. stderr goes to the
 * caller's stderr.
 */
public class ProcessRunner {

	public enum ProcessStatus {
		/** ran and exited 0 */
		EXECUTE_COMPLETED,
		/** ran and exited non-zero */
		EXECUTE_FAILED,
		/** killed after m_timeOut seconds */
		EXECUTE_TIMEOUT,
		/** could not be started */
		EXECUTE_ERROR
	}

	/** Seconds a run may take before it is killed; 0 or less waits without limit. */
	public int m_timeOut = 60;

	protected List<String> outputLines = new ArrayList<String>();

	public ProcessStatus run(String... argv) {
		outputLines = new ArrayList<String>();
		if (argv == null || argv.length == 0 || argv[0] == null)
			return ProcessStatus.EXECUTE_ERROR;
		Process p;
		try {
			ProcessBuilder pb = new ProcessBuilder(argv);
			pb.redirectError(ProcessBuilder.Redirect.INHERIT);
			// untranslated output, e.g. lpstat's "device for" lines
			pb.environment().put("LC_ALL", "C");
			p = pb.start();
			p.getOutputStream().close();
		} catch (IOException e) {
			return ProcessStatus.EXECUTE_ERROR;
		}
		List<String> lines = new ArrayList<String>();
		Thread reader = new Thread(() -> readLines(p.getInputStream(), lines));
		reader.start();
		ProcessStatus status = waitFor(p, reader);
		synchronized (lines) {
			outputLines.addAll(lines);
		}
		return status;
	}

	public boolean hasOutputLines() {
		return !outputLines.isEmpty();
	}

	public List<String> getOutputLines() {
		return outputLines;
	}

	/** Waits for the process within m_timeOut, then for the thread reading its output. */
	protected ProcessStatus waitFor(Process p, Thread reader) {
		try {
			boolean ended = true;
			if (m_timeOut > 0)
				ended = p.waitFor(m_timeOut, TimeUnit.SECONDS);
			else
				p.waitFor();
			if (!ended) {
				p.destroyForcibly();
				return ProcessStatus.EXECUTE_TIMEOUT;
			}
			reader.join(1000);
		} catch (InterruptedException e) {
			p.destroyForcibly();
			Thread.currentThread().interrupt();
			return ProcessStatus.EXECUTE_ERROR;
		}
		return p.exitValue() == 0 ? ProcessStatus.EXECUTE_COMPLETED : ProcessStatus.EXECUTE_FAILED;
	}

	private void readLines(InputStream in, List<String> lines) {
		try (BufferedReader r = new BufferedReader(new InputStreamReader(in))) {
			String line;
			while ((line = r.readLine()) != null) {
				synchronized (lines) {
					lines.add(line);
				}
			}
		} catch (IOException e) {
			// the stream closed with the process
		}
	}
}
