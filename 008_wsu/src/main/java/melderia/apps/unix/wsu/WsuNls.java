package melderia.apps.unix.wsu;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Text lookup in the WSU bundle. Some keys are built at run time (trouble codes, security types),
 * so a key missing from the bundle comes back as the key itself instead of throwing.
 */
public class WsuNls {
	private static final String BUNDLE = "melderia/apps/unix/wsu/props/WSU";
	private ResourceBundle bundle;

	public WsuNls() {
		bundle = ResourceBundle.getBundle(BUNDLE);
	}

	public String getNls(String key) {
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
