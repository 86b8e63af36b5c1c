/*
 * Creates and deletes CUPS print queues by running lpadmin, first as the current user and, if that
 * fails, through an elevated runner with an administrator password. Cups_createQueue finds a PPD
 * for a product name and passes it to lpAdmin_createQueue, which adds the queue, sets its PPD to
 * mode 0644 and makes it the default queue. A password stored by either setter skips the
 * unprivileged attempt. Otherwise isPasswordAccepted prompts for a root password and keeps it in
 * shared static state for the elevated commands.
 */
package melderia.apps.printerutility;

import java.io.File;

import melderia.apps.tools.cups.lpAdmin;
import melderia.apps.tools.os.PathFinder;
import melderia.apps.tools.os.ProcessRunner;
import melderia.apps.tools.os.ProductSpecific;
import melderia.apps.tools.os.SuProcessRunner;
import melderia.apps.ui.framework.AbortInstallation;
import melderia.apps.ui.framework.AdminPasswordDialog;

public class toolsProxy
{
	/**
	 * Every queue operation returns false without running anything when this lookup yields null.
	 */
	private static String m_lpadmin = PathFinder.find("lpadmin");
	private static ProcessRunner guestrunner = new ProcessRunner();
	private static SuProcessRunner runner = new SuProcessRunner();
	private static SuProcessRunner surunner = new SuProcessRunner();

	/**
	 * An empty value means no stored password, so each operation tries the unprivileged runner
	 * first; rootPassword holds whatever the last prompt accepted.
	 */
	private static String m_password = "";
	private static String rootPassword = "";

	/**
	 * Both setters do the same thing: store the password here and pass it on to lpAdmin.
	 */
	public static void Cups_setPassword(String password) {
        m_password = password;
        lpAdmin.setPassword(password);
    }

	public static void lpAdmin_setPassword(String password) {
        m_password = password;
        lpAdmin.setPassword(password);
    }

	public static boolean Cups_createQueue(String friendlyName,
			                               String queuename,
										   String uri,
			                               String	description)
{
    boolean ret = false;
	String the_ppd_file = null;

	the_ppd_file = ProductSpecific.getProductPPD(friendlyName);

	// The PPD path must be non-null, non-empty and name an existing file; otherwise nothing runs
	// and false is returned.
	if ((the_ppd_file!=null) && (!the_ppd_file.isEmpty()) &&
	    ((new File(the_ppd_file)).exists())) {
		// For example, "Office Printer" becomes "Office_Printer" before it is used as the queue
		// name.
		String szQueueName = queuename.replace(' ', '_');
        ret = lpAdmin_createQueue(szQueueName, uri, the_ppd_file, description);
	}
	else
		System.out.println("PPD file for '" + friendlyName + "' not found!");

     return ret;
}

	public static boolean lpAdmin_createQueue(String szQueueName,
			String uri, String szPPDPath, String szDescription) {
		if ((m_lpadmin == null) || (szQueueName == null) || (uri == null)
				|| (szPPDPath == null)) {
			return false;
		}

		if (szQueueName.isEmpty() || uri.isEmpty() || szPPDPath.isEmpty()) {
			return false;
		}

		boolean ret = false;
		// This single shell string is used only by the elevated runner, so every argument is
		// quoted; a null description is quoted as the text null.
		String cmd1 = shellQuote(m_lpadmin) + " -p " + shellQuote(szQueueName) + " -v "
				+ shellQuote(uri) + " -P " + shellQuote(szPPDPath) + " -E -D "
				+ shellQuote(szDescription);
		String ppdFile = "/etc/cups/ppd/" + szQueueName + ".ppd";
		String cmd10 = "chmod 0644 " + shellQuote(ppdFile);
		ProcessRunner.ProcessStatus pStatus;
		ProcessRunner.ProcessStatus pStatus1;

		// The runners are shared statics, so these timeouts stay in effect for later calls until
		// they are set again.
		guestrunner.m_timeOut = 5;
		runner.m_timeOut = 60;

		if (m_password.isEmpty()) {
			System.out.println("INFO: " +szQueueName + "/" +uri + "/" +szPPDPath + "/" +szDescription);
			pStatus = guestrunner.run(
							new String[] {
								m_lpadmin, "-p", szQueueName,
								"-v", uri, "-P", szPPDPath,
								"-E", "-D", szDescription
							});

			pStatus1 = guestrunner.run(
							new String[] { "chmod", "0644", ppdFile });
			// Success depends on lpadmin alone unless the chmod fallback runs, which ANDs in its
			// result; a failing guest chmod after a successful add can prompt for the password a
			// second time.
			ret = (pStatus == ProcessRunner.ProcessStatus.EXECUTE_COMPLETED);

			if (!(pStatus == ProcessRunner.ProcessStatus.EXECUTE_COMPLETED)) {
				if (isPasswordAccepted()) {
					ret = (runner.run(cmd1, rootPassword) == ProcessRunner.ProcessStatus.EXECUTE_COMPLETED);

					String cmd2 = shellQuote(m_lpadmin) + " -d " + shellQuote(szQueueName);
					runner.run(cmd2, rootPassword);
				}
			}
			// If the user aborts the prompt, the failed chmod is not reflected in the result.
			if (!(pStatus1 == ProcessRunner.ProcessStatus.EXECUTE_COMPLETED)) {
				if (isPasswordAccepted()) {
					ret &= (runner.run(cmd10, rootPassword) == ProcessRunner.ProcessStatus.EXECUTE_COMPLETED);
				}
			}

			// Now we need to make the new queue the default queue
			guestrunner.run(
				new String[] {
				    m_lpadmin, "-d", szQueueName
				});
		}
		else {
			// With a stored password, the add and the chmod both count toward the result, but
			// setting the default queue does not.
			ret = (runner.run(cmd1, m_password) == ProcessRunner.ProcessStatus.EXECUTE_COMPLETED);
			ret &= (runner.run(cmd10, m_password) == ProcessRunner.ProcessStatus.EXECUTE_COMPLETED);
			String cmd2 = shellQuote(m_lpadmin) + " -d " + shellQuote(szQueueName);
			runner.run(cmd2, m_password);
		}
		return ret;
	}

	public static boolean lpAdmin_deleteQueue(String queuename) {
		boolean status = false;
		ProcessRunner.ProcessStatus the_status;

		System.out.println("queue to delete: " + queuename);

		if ((m_lpadmin == null) || (queuename == null)) {
			System.out.println("cannot proceed");
			return false;
		}

		if (queuename.isEmpty()) {
			System.out.println("cannot proceed2");
			return false;
		}

		String cmd1 = shellQuote(m_lpadmin) + " -x " + shellQuote(queuename);

		guestrunner.m_timeOut = 5;
		runner.m_timeOut = 10;

		if (m_password.isEmpty()) {
			the_status = guestrunner.run(
						new String[] {
						    m_lpadmin, "-x", queuename
						});
			status = (the_status == ProcessRunner.ProcessStatus.EXECUTE_COMPLETED);
			// The password prompt appears only after the unprivileged delete fails.
			if (!(the_status == ProcessRunner.ProcessStatus.EXECUTE_COMPLETED)) {
				if (isPasswordAccepted()) {
					status = (runner.run(cmd1, rootPassword) == ProcessRunner.ProcessStatus.EXECUTE_COMPLETED);
				}
			}
		}
		else
			status = (runner.run(cmd1, m_password) == ProcessRunner.ProcessStatus.EXECUTE_COMPLETED);

		return status;
	}

	private static String shellQuote(String value) {
		// Wraps the value in single quotes and rewrites each embedded quote, so O'Neil becomes
		// 'O'\''Neil'.
		return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
	}

	public static boolean isPasswordAccepted() {
		boolean passwordAccepted = false;

		boolean isInitialLaunch = true;

		AdminPasswordDialog passwordDialog = new AdminPasswordDialog(null, true);
		// An empty or cancelled entry opens the abort dialog and then prompts again with the
		// initial flag; a wrong password prompts again with it cleared; this returns true only
		// once isRootPassword accepts.
		while (true) {
			rootPassword = passwordDialog.showIt(isInitialLaunch);

			if ((rootPassword == null) || (rootPassword.isEmpty())) {
				AbortInstallation abortDialog = new AbortInstallation(null, true);

				if (abortDialog.isAbortInstallation()) {
					passwordAccepted = false;
					break;
				}

				isInitialLaunch = true;

				continue;
			}

			if (!(surunner.isRootPassword(rootPassword))) {
				isInitialLaunch = false;

				continue;
			}

			passwordAccepted = true;
			break;
		}

		return passwordAccepted;
	}
}
