package melderia.apps.tools.os;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import melderia.apps.tools.config.ReleaseConfig;
import melderia.apps.tools.cups.CupsPPD;

/**
 * Lists printers and queues: CUPS queues and their device URIs through lpstat, attached USB
 * printers of the configured products from the usbmisc tree of sysfs (below the path prefix in
 * the environment variable PRINTER_ROOT, "/" when unset), network printers through lpinfo.
 */
public class LSDevice {

	private static final List<String> NETWORK_SCHEMES = Arrays.asList("socket", "ipp", "ipps", "http",
			"https", "lpd", "lxnet", "fnhcp", "dnssd");

	private LSDevice() {
	}

	/** Names of the CUPS queues on USB. */
	public static List<String> getUSBQueues() {
		List<String> list = new ArrayList<String>();
		for (Map.Entry<String, String> q : getQueueURIs().entrySet())
			if (scheme(q.getValue()).endsWith("usb"))
				list.add(q.getKey());
		return list;
	}

	/** The number N of the attached printer /dev/usb/lpN the queue prints to, -1 when none is. */
	public static int getUSBPort(String queue) {
		String uri = getQueueURIs().get(queue);
		for (String[] printer : getUSBPrinters()) {
			String number = new File(printer[1]).getName().replaceAll("\\D", "");
			if (printer[2].equals(uri) && !number.isEmpty())
				return Integer.parseInt(number);
		}
		return -1;
	}

	/** Network queues as "queue:MAC"; the MAC is empty unless the device URI holds one. */
	public static List<String> getAttachedNetwork() {
		List<String> list = new ArrayList<String>();
		for (Map.Entry<String, String> q : getQueueURIs().entrySet()) {
			String scheme = scheme(q.getValue());
			if (NETWORK_SCHEMES.contains(scheme)) {
				String mac = "";
				if (scheme.equals("lxnet") || scheme.equals("fnhcp"))
					mac = host(q.getValue());
				list.add(q.getKey() + ":" + mac);
			}
		}
		return list;
	}

	/**
	 * Queues as "queue::deviceURI" whose URI scheme is one of schemes and whose PPD attribute
	 * ppdAttr has one of ppdValues (no PPD filter when either is null).
	 */
	public static List<String> getAttachedQueues(List<String> schemes, String ppdAttr, List<String> ppdValues) {
		List<String> list = new ArrayList<String>();
		for (Map.Entry<String, String> q : getQueueURIs().entrySet()) {
			if (!schemes.contains(scheme(q.getValue())))
				continue;
			if (ppdAttr != null && ppdValues != null) {
				CupsPPD ppd = new CupsPPD(new File("/etc/cups/ppd/" + q.getKey() + ".ppd"));
				if (!ppdValues.contains(ppd.getAttribute(ppdAttr)))
					continue;
			}
			list.add(q.getKey() + "::" + q.getValue());
		}
		return list;
	}

	/** The lpstat -v line "device for queue: uri" of the queue, "" when there is none. */
	public static String getDeviceDescription(String queue) {
		ProcessRunner r = new ProcessRunner();
		if (queue != null && r.run(PathFinder.find("lpstat"), "-v", queue) == ProcessRunner.ProcessStatus.EXECUTE_COMPLETED) {
			for (String line : r.getOutputLines())
				if (line.startsWith("device for "))
					return line;
		}
		return "";
	}

	/** The device URI of the attached USB printer of that model, null when none is attached. */
	public static String getURI(String friendlyName) {
		for (String[] printer : getUSBPrinters())
			if (printer[0].equals(friendlyName))
				return printer[2];
		return null;
	}

	/** Models of the attached USB printers; empty when there is none. */
	public static String[] getUSBPrinterModelAttached() {
		List<String> models = new ArrayList<String>();
		for (String[] printer : getUSBPrinters())
			models.add(printer[0]);
		return models.toArray(new String[0]);
	}

	/** The device file (endpoint) of the attached USB printer of that model, null when none is. */
	public static String getUSBPortFromModelName(String friendlyName) {
		for (String[] printer : getUSBPrinters())
			if (printer[0].equals(friendlyName))
				return printer[1];
		return null;
	}

	/**
	 * Network printers of the configured products that CUPS discovers (lpinfo), as "model::uri".
	 * With a password, lpinfo runs as root (CUPS lets only administrators list devices).
	 */
	public static List<String> getNetworkPrinters(String password) {
		List<String> list = new ArrayList<String>();
		ProcessRunner r;
		ProcessRunner.ProcessStatus status;
		if (password != null && !password.isEmpty()) {
			SuProcessRunner su = new SuProcessRunner();
			status = su.run("lpinfo -l -v", password);
			r = su;
		} else {
			r = new ProcessRunner();
			status = r.run(PathFinder.find("lpinfo"), "-l", "-v");
		}
		if (status != ProcessRunner.ProcessStatus.EXECUTE_COMPLETED)
			return list;
		// blocks of "Device: uri = ...", then "key = value" lines
		String uri = null;
		String makeModel = null;
		for (String line : r.getOutputLines()) {
			line = line.trim();
			if (line.startsWith("Device: uri = ")) {
				uri = line.substring(14);
				makeModel = null;
			} else if (line.startsWith("make-and-model = ")) {
				makeModel = line.substring(17);
			} else if (line.startsWith("device-id = ") && uri != null && uri.contains("://")) {
				String model = deviceIdValue(line.substring(12), "MDL", "MODEL");
				if (model == null && makeModel != null)
					model = makeModel.replaceFirst("^" + ReleaseConfig.getManufacturer() + " ", "");
				if (model != null && ReleaseConfig.getProductConfig(model) != null)
					list.add(model + "::" + uri);
				uri = null;
			}
		}
		return list;
	}

	/** The queues and their device URIs, from lpstat -v. */
	private static Map<String, String> getQueueURIs() {
		Map<String, String> queues = new LinkedHashMap<String, String>();
		ProcessRunner r = new ProcessRunner();
		if (r.run(PathFinder.find("lpstat"), "-v") == ProcessRunner.ProcessStatus.EXECUTE_COMPLETED) {
			for (String line : r.getOutputLines()) {
				int colon = line.indexOf(": ");
				if (line.startsWith("device for ") && colon > 11)
					queues.put(line.substring(11, colon), line.substring(colon + 2).trim());
			}
		}
		return queues;
	}

	/**
	 * The attached USB printers of the configured products as {model, endpoint, device URI}. A
	 * printer is attached while its device file exists.
	 */
	private static List<String[]> getUSBPrinters() {
		List<String[]> list = new ArrayList<String[]>();
		String root = System.getenv("PRINTER_ROOT") == null ? "" : System.getenv("PRINTER_ROOT").replaceAll("/+$", "");
		String[] names = new File(root + "/sys/class/usbmisc").list();
		if (names == null)
			return list;
		Arrays.sort(names);
		for (String name : names) {
			File endpoint = new File(root + "/dev/usb/" + name);
			if (!endpoint.exists())
				continue;
			String id;
			try {
				id = new String(Files.readAllBytes(new File(root + "/sys/class/usbmisc/" + name + "/device/ieee1284_id").toPath()),
						StandardCharsets.ISO_8859_1).trim();
			} catch (IOException e) {
				continue;
			}
			String mfg = deviceIdValue(id, "MFG", "MANUFACTURER");
			String mdl = deviceIdValue(id, "MDL", "MODEL");
			String serial = deviceIdValue(id, "SN", "SERN", "SERIALNUMBER");
			if (mdl == null || ReleaseConfig.getProductConfig(mdl) == null)
				continue;
			// the form the CUPS usb backend gives, e.g. usb://Printer/Prn%20100%20Series?serial=X
			String uri = "usb://" + uriEncode(mfg == null ? "Unknown" : mfg) + "/" + uriEncode(mdl)
					+ (serial == null ? "" : "?serial=" + serial);
			list.add(new String[] { mdl, endpoint.getPath(), uri });
		}
		return list;
	}

	/** The value of the first of the keys found in an IEEE-1284 device ID. */
	private static String deviceIdValue(String deviceId, String... keys) {
		for (String key : keys) {
			for (String field : deviceId.split(";")) {
				int colon = field.indexOf(':');
				if (colon > 0 && field.substring(0, colon).trim().equals(key) && colon < field.length() - 1)
					return field.substring(colon + 1).trim();
			}
		}
		return null;
	}

	private static String uriEncode(String s) {
		StringBuilder sb = new StringBuilder();
		for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
			if (b == '%' || b <= ' ')
				sb.append(String.format("%%%02X", b & 0xff));
			else
				sb.append((char) b);
		}
		return sb.toString();
	}

	private static String scheme(String uri) {
		int colon = uri.indexOf(':');
		return colon > 0 ? uri.substring(0, colon) : "";
	}

	/** The host part of scheme://host[:port][/path]. */
	static String host(String uri) {
		String rest = uri.substring(uri.indexOf("://") + 3);
		return rest.replaceFirst("[/?].*$", "").replaceFirst(":\\d+$", "");
	}
}
