package melderia.apps.tools.cups;

/**
 * Keeps the administrator (root) password for privileged lpadmin runs; "" when none was given.
 */
public class lpAdmin {

	private static String m_password = "";

	private lpAdmin() {
	}

	public static void setPassword(String pw) {
		m_password = pw == null ? "" : pw;
	}

	public static String getPassword() {
		return m_password;
	}
}
