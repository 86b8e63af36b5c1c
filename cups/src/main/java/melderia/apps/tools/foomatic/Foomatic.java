package melderia.apps.tools.foomatic;

import melderia.apps.tools.config.ReleaseConfig;
import melderia.apps.tools.cups.lpAdmin;
import melderia.apps.tools.os.PathFinder;
import melderia.apps.tools.os.ProcessRunner;
import melderia.apps.tools.os.SuProcessRunner;

/**
 * Sets up CUPS queues with the foomatic tools (foomatic-configure), when they are installed.
 */
public class Foomatic {

	private Foomatic() {
	}

	public static boolean canConfigure() {
		return PathFinder.find("foomatic-configure") != null;
	}

	/**
	 * Creates the queue with foomatic's driver for the model (foomatic id
	 * "<manufacturer>-<model>", spaces as '_'); makes it the default destination when asked.
	 * Runs as root through su when a root password was given to lpAdmin.
	 */
	public static boolean createCUPSQueue(String friendlyName, String queueName, String uri,
			String description, boolean makeDefault) {
		String configure = PathFinder.find("foomatic-configure");
		if (configure == null || friendlyName == null || queueName == null || uri == null)
			return false;
		String printerId = (ReleaseConfig.getManufacturer() + "-" + friendlyName).replace(' ', '_');
		String[] argv = { configure, "-s", "cups", "-n", queueName, "-c", uri, "-p", printerId, "-N",
				description == null ? "" : description };
		if (!run(argv))
			return false;
		return !makeDefault || run(new String[] { "lpadmin", "-d", queueName });
	}

	private static boolean run(String[] argv) {
		if (lpAdmin.getPassword().isEmpty())
			return new ProcessRunner().run(argv) == ProcessRunner.ProcessStatus.EXECUTE_COMPLETED;
		StringBuilder line = new StringBuilder();
		for (String arg : argv)
			line.append(" '").append(arg.replace("'", "'\\''")).append("'");
		return new SuProcessRunner().run(line.toString().trim(), lpAdmin.getPassword()) == ProcessRunner.ProcessStatus.EXECUTE_COMPLETED;
	}
}
