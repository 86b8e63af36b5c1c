package melderia.apps.tools.cups;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads main keywords of a PPD file, e.g. *NickName: "Printer Prn 100 Series".
 */
public class CupsPPD {

	private File ppdFile;

	public CupsPPD(File ppdFile) {
		this.ppdFile = ppdFile;
	}

	/** The value of *keyword without its quotes, or null when absent or unreadable. */
	public String getAttribute(String keyword) {
		String prefix = "*" + keyword + ":";
		try (BufferedReader r = new BufferedReader(
				new InputStreamReader(new FileInputStream(ppdFile), StandardCharsets.ISO_8859_1))) {
			String line;
			while ((line = r.readLine()) != null) {
				if (line.startsWith(prefix)) {
					String value = line.substring(prefix.length()).trim();
					if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\""))
						value = value.substring(1, value.length() - 1);
					return value;
				}
			}
		} catch (IOException | RuntimeException e) {
			// unreadable: no value
		}
		return null;
	}
}
