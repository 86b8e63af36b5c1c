/*
 * Queries and inspects the local CUPS printing system by running lpstat through ProcessRunner,
 * reading the local CUPS web page, and scanning PPD directories. All members are static, and
 * deviceURI is shared state: getConnectionType stores into it through getDeviceURI and then scans
 * it. Queue names from getAllPrinterQueueNames feed isQueueNameExisting. Results go back as
 * strings, arrays or flags, with null, empty or -1 values where nothing was found.
 */
package melderia.apps.tools.cups;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import melderia.apps.tools.config.ReleaseConfig;
import melderia.apps.tools.os.PathFinder;
import melderia.apps.tools.os.ProcessRunner;

public class Cups {

	private static String m_password = "";
	/**
	 * Stores the password and also passes it on to lpAdmin, so both hold the same value after the
	 * call.
	 */
	public static void setPassword(String password) {
		m_password = password;
		lpAdmin.setPassword(m_password);
	}
    /**
     * Holds the last URI line read by getDeviceURI and is reused by getConnectionType.
     */
    private static String deviceURI = null;
	private static String NETWORK_ADAPTER = "Network";
	private static String USB_ADAPTER = "USB";
	private static String UNDEFINED = "UNDEFINED";

	private Cups() {
	}

	/**
	 * Returns false when lpstat is missing or fails, because the name list is then null.
	 */
	public static boolean isQueueNameExisting(String queueName) {
		boolean b = false;
		String[] list = getAllPrinterQueueNames();
		if (list != null) {
			for (String s : list) {
				System.out.println("PRINTER QUEUE --> " + s);
				// The null check is needed because getAllPrinterQueueNames can leave null entries
				// at the end of its array.
				if (s != null && !s.isEmpty() && s.equals(queueName)) {
					b = true;
					break;
				}
			}
		}
		return b;
	}

	public static String[] getAllPrinterQueueNames() {
		/*
		 * Use lpstat -p to list all printer queue names
		 */
		String lpstat = PathFinder.find("lpstat");
		if (lpstat == null)
			return null;

		ProcessRunner r = new ProcessRunner();
		if (r.run(lpstat, "-p") == ProcessRunner.ProcessStatus.EXECUTE_COMPLETED) {
			if (r.hasOutputLines()) {
				// The array is sized to the number of output lines, so slots for lines that are
				// skipped stay null at the end.
				String[] list = new String[r.getOutputLines().size()];
				int i = 0;
				for (String line : r.getOutputLines()) {
					// For a line like "printer lab1 is idle.", splitting on spaces gives five
					// parts, and parts[1] is "lab1".
					String parseitems[] = line.split(" ");
					if (parseitems.length > 3) {
						String queue = parseitems[1];
						if (queue != null && !queue.isEmpty())
							list[i++] = queue;
					}

				}
				return list;
			}
		}
		return null;
	}

	public static boolean isLastCommandSucceeded() {

		ProcessRunner r = new ProcessRunner();
		if (r.run("echo", "$?") == ProcessRunner.ProcessStatus.EXECUTE_COMPLETED) {
			if (r.hasOutputLines()) {
				String outputline;
				for (Iterator i = r.getOutputLines().iterator(); i
						.hasNext();) {
					outputline = (String) i.next();
					if (outputline != null && !outputline.isEmpty()) {
						System.out.println("outputline ==> " + outputline);
						String szLastCommandStatus = outputline.trim();
						System.out.println("szLastCommandStatus ==> " + szLastCommandStatus);
					}
				}
			}
		}

		return true;
	}

	/**
	 * The name must start with a letter, and later characters may be letters, digits or
	 * underscore. For example, "Lab_2" passes, while "2lab", "lab-2", null and "" fail.
	 */
	public static boolean isvalidqueuename(String q) {
		boolean b = true;
		if (q != null && !q.isEmpty()) {
			for (int i = 0; i < q.length(); i++) {
				char ch = q.charAt(i);
				if (i == 0) {
					if (!(ch >= 'a' && ch <= 'z' || ch >= 'A' && ch <= 'Z'))
						return false;
				}
				if (!(ch >= 'a' && ch <= 'z' || ch >= 'A' && ch <= 'Z'
						|| ch >= '0' && ch <= '9' || ch == '_'))
					return false;
			}
		} else {
			b = false;
		}

		return b;
	}
	
	
    public static String getConnectionType(String queuename) {
        deviceURI = getDeviceURI(queuename);
        Scanner scanner = new Scanner(deviceURI);
        String connectionType = null;
        String netFinding = null ;
        String usbFinding = null;
        try {
            netFinding = scanner.findInLine("net://");
            usbFinding = scanner.findInLine("usb://");
            if (null != netFinding) {
                connectionType = NETWORK_ADAPTER;
            } else if (null != usbFinding) {
                connectionType = USB_ADAPTER;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returns null when the URI contains neither scheme, including when it is UNDEFINED.
        return connectionType;
    }

    private static String getDeviceURI(String queuename) {
        ProcessRunner r = new ProcessRunner();
        String lpStatHome = PathFinder.find("lpstat");
        if (r.run(lpStatHome, "-v", queuename) == ProcessRunner.ProcessStatus.EXECUTE_COMPLETED) {
            if (r.hasOutputLines()) {
                // Only the last non-empty output line is kept. If every line is empty, the
                // previous shared value is returned.
                for (String line : r.getOutputLines()) {
                    if (!line.isEmpty()) {
                        deviceURI = line;
                    }
                }
            } else {
                deviceURI = UNDEFINED;
            }
        } else {
            deviceURI = UNDEFINED;
        }
        return deviceURI;
    }

    public static int [] getCUPSVersion() {//major, minor, build
		int ver [] = {-1, -1, -1};
		/*
		 * Reads the version from the <TITLE> line of the local CUPS web interface,
		 * e.g. "<TITLE>Printers - CUPS 1.6.3</TITLE>"
		 */

		try {
			URL cupsweb = new URL("http://localhost:631/printers");
			URLConnection con = cupsweb.openConnection();
			BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
			String line;
			while ((line = in.readLine()) != null) {
				if(!line.toUpperCase().contains("<TITLE>"))
					continue;
				// For a line "  <TITLE>Printers - CUPS 2.3.1</TITLE>", group 1 is "2.3.1", which
				// gives {2, 3, 1}. The pattern needs at least one character before <TITLE>.
				Pattern p = Pattern.compile("^.+<TITLE>.+CUPS[^0-9]+([0-9.]+).*", Pattern.CASE_INSENSITIVE);
				Matcher m = p.matcher(line);
		        if(m.matches()) {
		            System.out.println("CUPS VERSION: match = " + m.group(1));
		    		String tmp[] = m.group(1).split("\\.");
		    		// Missing parts keep -1, so "2.4" yields {2, 4, -1}.
		    		if(tmp.length > 0)
		    			ver[0] = Integer.parseInt(tmp[0]);
		    		if(tmp.length > 1)
		    			ver[1] = Integer.parseInt(tmp[1]);
		    		if(tmp.length > 2)
		    			ver[2] = Integer.parseInt(tmp[2]);
		        }
		        else {
		            System.out.println("CUPS VERSION: did not match!");
		        }
		        // Only the first line containing <TITLE> is examined, whether or not it matches.
		        break;
			}
			in.close();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		return ver;
	}

	public static String findPPDFile(String model, boolean faxPPD) {
		String ret = "";
		String oem = ReleaseConfig.getManufacturer();
		String model_prefix = ReleaseConfig.getModel();
		String oem_ppd = oem + "-" + model_prefix + "_PPD";
		
		System.out.println("jordan model:"+model);
		
		// The directories are searched in this order, and the first matching PPD file wins.
		String [] ppdPaths = new String [4];
		ppdPaths[0] = "/usr/share/cups/model/"+oem_ppd;
		ppdPaths[1] = "/usr/share/cups/model/"+oem;
		ppdPaths[2] = "/usr/share/ppd/"+oem_ppd;
		ppdPaths[3] = "/usr/share/ppd/"+oem;
		for(String ppdPath : ppdPaths) {
			File ppdDir = new File(ppdPath);
			if(ppdDir != null) {
				String [] files = ppdDir.list();
				if(files != null) {
					for(String ppdFile : files)
					{
						if(ppdFile.endsWith(".ppd") || ppdFile.endsWith(".PPD"))
						{
							String ppdFilePath = ppdPath + "/" + ppdFile;
							CupsPPD ppd = new CupsPPD(new File(ppdFilePath));
							String attrNick = ppd.getAttribute("NickName");
							if(attrNick != null) {
								boolean isFax = attrNick.contains("Fax") || attrNick.contains("fax");
								if(faxPPD) {
									// Fax mode requires both "Fax" or "fax" and the model in
									// NickName. Non-fax mode checks only the model, so it can also
									// return a fax PPD.
									if(isFax && attrNick.contains(model)) {
										ret = ppdFilePath;
										break;
									}
								} else if(attrNick.contains(model)) {
									ret = ppdFilePath;
									break;
								}
							}
						}
					}
				}
			}
			// The inner break only leaves the file loop, so this check is what stops the directory
			// loop once a match exists.
			if(!ret.isEmpty()) {
				break;
			}
		}
		System.out.println("PPD find result: '" + ret + "', fax="+faxPPD);
		// Returns "" when no directory holds a matching PPD.
		return ret;
	}

	public static String getDefaultDestination() {
		String ret = "";
		ProcessRunner r = new ProcessRunner();
		// first try to get the system default
		if(r.run("lpstat", "-d") == ProcessRunner.ProcessStatus.EXECUTE_COMPLETED) {
			if(r.hasOutputLines()) {
				// For output "system default destination: lab1", the text after the colon,
				// trimmed, gives "lab1".
				String tmp[] = r.getOutputLines().get(0).split("\\:");
				if(tmp.length > 1) {
					ret = tmp[1].trim();
				}
				// The lpstat -s fallback is tried only when lpstat -d completed and printed output
				// that had no value after the colon.
				if(ret.isEmpty() && r.run("lpstat", "-s") == ProcessRunner.ProcessStatus.EXECUTE_COMPLETED) {
					if(r.hasOutputLines()) {
						tmp = r.getOutputLines().get(0).split("\\:");
						if(tmp.length > 1) {
							ret = tmp[1].trim();
						}
					}
				}
			}
		}
		return ret;
	}
}
