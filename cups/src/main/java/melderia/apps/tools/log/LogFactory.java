package melderia.apps.tools.log;

import java.util.logging.Logger;

/**
 * Hands out the application's default logger.
 */
public class LogFactory
{
	private static Logger defaultLogger = Logger.getLogger("melderia.apps");

	private LogFactory()
	{
	}

	public static synchronized Logger getDefault()
	{
		return defaultLogger;
	}

	/** Makes the named logger the default and returns it. */
	public static synchronized Logger setDefaultAndGet(String name)
	{
		defaultLogger = Logger.getLogger(name);
		return defaultLogger;
	}
}
