/*
 * Keeps every advanced wireless setting in one process-wide instance from getInstance. Callers
 * read and write it through plain getter and setter pairs, so a value set by a dialog is what the
 * summary and later steps see. Defaults are empty strings, code 0 for both modes and transmit key
 * 1.
 */
package melderia.apps.unix.wsu;

/**
 * The settings of the advanced wireless setup, shared by its page, dialogs, summary and the
 * connecting step. Codes: authentication 0 OPEN, 1 SHARED, 2 WPA-PER, 3 WPA-ENT, 4 802.1x;
 * encryption 0 NONE, 1 WEP, 2 TKIP, 3 AES, 4 WEP-STATIC, 5 WEP-DYNAMIC, 6 WPA-TKIP, 7 WPA-AES.
 */
public class AdvanceSetupData {
	private static AdvanceSetupData instance = null;

	private String ssid = "";
	private int authenticationMode = 0;
	private int encryption = 0;
	private String wepKey1 = "", wepKey2 = "", wepKey3 = "", wepKey4 = "";
	/**
	 * Numbered from 1; ConfigureWEPEncryptionPanel subtracts 1 to get its combo index, so it must
	 * stay in 1 to 4.
	 */
	private int defaultWEPTransmitKey = 1;
	private String tkipKey = "";
	private String aesKey = "";
	private String caCertPath = "";
	private String signedCertPath = "";
	private String createCertPath = "";
	/**
	 * Created once with the instance and returned by reference, so changes made through the getter
	 * land here.
	 */
	private UserAuthentication userAuthentication = new UserAuthentication();

	private AdvanceSetupData() {
	}

	/**
	 * Synchronized so two threads calling first cannot build two instances; the instance is never
	 * replaced once set.
	 */
	public static synchronized AdvanceSetupData getInstance() {
		if (instance == null)
			instance = new AdvanceSetupData();
		return instance;
	}

	public String getSSID() { return ssid; }
	public void setSSID(String s) { ssid = s; }
	public int getAuthenticationMode() { return authenticationMode; }
	public void setAuthenticationMode(int m) { authenticationMode = m; }
	public int getEncryption() { return encryption; }
	public void setEncryption(int e) { encryption = e; }

	public String getWEPKey1() { return wepKey1; }
	public void setWEPKey1(String k) { wepKey1 = k; }
	public String getWEPKey2() { return wepKey2; }
	public void setWEPKey2(String k) { wepKey2 = k; }
	public String getWEPKey3() { return wepKey3; }
	public void setWEPKey3(String k) { wepKey3 = k; }
	public String getWEPKey4() { return wepKey4; }
	public void setWEPKey4(String k) { wepKey4 = k; }
	public int getDefaultWEPTransmitKey() { return defaultWEPTransmitKey; }
	public void setDefaultWEPTransmitKey(int n) { defaultWEPTransmitKey = n; }
	public String getTKIPKey() { return tkipKey; }
	public void setTKIPKey(String k) { tkipKey = k; }
	public String getAESKey() { return aesKey; }
	public void setAESKey(String k) { aesKey = k; }

	public String getCACertPath() { return caCertPath; }
	public void setCACertPath(String p) { caCertPath = p; }
	public String getSignedCertPath() { return signedCertPath; }
	public void setSignedCertPath(String p) { signedCertPath = p; }
	public void setCreateCertPath(String p) { createCertPath = p; }

	public UserAuthentication getUserAuthentication() { return userAuthentication; }
}
