/*
 * Holds the 802.1x choices of the advanced setup behind getters and setters that do no checks.
 * Each method flag starts false and each string starts empty, so an unset value reads as "" rather
 * than null.
 */
package melderia.apps.unix.wsu;

/**
 * The 802.1x user authentication of the advanced setup: the chosen methods, the inner method of
 * EAP-TTLS, user and password.
 */
public class UserAuthentication {
	private boolean eapMD5, leap, eapTLS, msCHAPv2, peap, eapTTLS;
	private String innerAuthentication = "";
	private String user = "";
	private String password = "";

	public boolean isEAP_MD5() { return eapMD5; }
	public void setEAP_MD5(boolean b) { eapMD5 = b; }
	public boolean isLEAP() { return leap; }
	public void setLEAP(boolean b) { leap = b; }
	public boolean isEAP_TLS() { return eapTLS; }
	public void setEAP_TLS(boolean b) { eapTLS = b; }
	public boolean isMSCHAPv2() { return msCHAPv2; }
	public void setMSCHAPv2(boolean b) { msCHAPv2 = b; }
	public boolean isPEAP() { return peap; }
	public void setPEAP(boolean b) { peap = b; }
	public boolean isEAP_TTLS() { return eapTTLS; }
	public void setEAP_TTLS(boolean b) { eapTTLS = b; }

	public String getInnerAuthentication() { return innerAuthentication; }
	public void setInnerAuthentication(String s) { innerAuthentication = s; }
	public String getUser() { return user; }
	public void setUser(String s) { user = s; }
	public String getPassword() { return password; }
	/**
	 * The char array is copied into a new String, so later changes to the caller's array do not
	 * reach the stored password.
	 */
	public void setPassword(char[] p) { password = new String(p); }
}
