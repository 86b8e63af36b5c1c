package melderia.apps.unix.wsu;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The wireless setup settings (wsu.bin, wsu.scripts) from wsu.properties beside the bundle. A
 * system property of the same name overrides the file; "${AppPath}" in a value is replaced by the
 * AppPath system property.
 */
public class WsuConfig {
	private static final Properties props = new Properties();

	static {
		try (InputStream in = WsuConfig.class.getResourceAsStream("props/wsu.properties")) {
			props.load(in);
		} catch (IOException | NullPointerException e) {
			System.out.println("[ERROR]: wsu.properties not readable: " + e);
		}
	}

	public String getString(String key) {
		String value = System.getProperty(key, props.getProperty(key, ""));
		return value.replace("${AppPath}", System.getProperty("AppPath", ""));
	}
}
