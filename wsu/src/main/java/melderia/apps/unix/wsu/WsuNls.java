package melderia.apps.unix.wsu;

import java.util.ResourceBundle;

/**
 * Text lookup in the WSU bundle. A key missing from the bundle throws, as ResourceBundle does.
 */
public class WsuNls {
	private static final String BUNDLE = "melderia/apps/unix/wsu/props/WSU";
	private ResourceBundle bundle;

	public WsuNls() {
		bundle = ResourceBundle.getBundle(BUNDLE);
	}

	public String getNls(String key) {
		return bundle.getString(key);
	}
}
