package melderia.apps.tools.os;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import melderia.apps.tools.config.ProductConfig;
import melderia.apps.tools.config.ReleaseConfig;
import melderia.apps.tools.cups.Cups;

/**
 * Product data used when a queue is set up or the product registered.
 */
public class ProductSpecific {

	private ProductSpecific() {
	}

	/**
	 * The installed PPD that Cups.findPPDFile finds for the model, else the product's PPD in the
	 * application's ppd folder; null for an unknown product.
	 */
	public static String getProductPPD(String friendlyName) {
		String ppd = Cups.findPPDFile(friendlyName, false);
		if (!ppd.isEmpty())
			return ppd;
		ProductConfig pc = ReleaseConfig.getProductConfig(friendlyName);
		if (pc == null || pc.getPPDFile().isEmpty())
			return null;
		return System.getProperty("AppPath") + "/ppd/" + pc.getPPDFile();
	}

	public static String getProductCode(String friendlyName) {
		ProductConfig pc = ReleaseConfig.getProductConfig(friendlyName);
		return pc == null ? "0000000" : pc.getProductCode();
	}

	/** The Windows language code (LCID) of the default locale's language; 1033 (English) else. */
	public static int getLanguageCode() {
		switch (Locale.getDefault().getLanguage()) {
		case "de": return 0x0407;
		case "es": return 0x0C0A;
		case "fr": return 0x040C;
		case "it": return 0x0410;
		case "ja": return 0x0411;
		case "nl": return 0x0413;
		case "pt": return 0x0416;
		case "zh": return 0x0804;
		default: return 0x0409;
		}
	}

	/**
	 * Starts the printer setup application as a process of its own, with this process's java,
	 * class path and AppPath, so that it stays open after this program exits.
	 */
	public static void launchLPT() {
		ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-cp", System.getProperty("java.class.path"),
				"-DAppPath=" + System.getProperty("AppPath"),
				"melderia.apps.printersetup.PrinterSetupApplication");
		pb.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
		pb.redirectOutput(ProcessBuilder.Redirect.DISCARD);
		pb.redirectError(ProcessBuilder.Redirect.DISCARD);
		try {
			pb.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
