/*
 * Runs the device configuration sequence: fixed pauses, one configuration command, then repeated
 * IP lookups and pings. Progress goes to the Connecting parent through setit codes 1001 to 5001.
 * run only delegates to configure, so the sequence can be handed to a Thread. A lookup failure or
 * a missing USB path stops the sequence through showerror with a numeric code. showerror2 is
 * raised when 15 attempts yield no reachable address.
 */
package melderia.apps.unix.wsu;

import java.io.File;
import java.util.Vector;

public class Setup implements Runnable {
    private String conf_cmd;
    private String troublecode;
    private String ipaddress;
    private String transmitted;
    private String ping_cmd;

    private Vector conf_ret;
    private Vector ping_ret;
    private Vector reset_ret;
    private Vector getip_ret;
    private Vector troublecode_ret;
    private Vector ip_ret;

    private Connecting parent;

    private boolean status;

    private WsuConfig config;

    public Setup(String cmd, Connecting parent) {
        super();
        conf_cmd = cmd;
        this.parent = parent;
        config = new WsuConfig();
    }

    public void run() {
        configure();
    }

    public int configure() {
        int ping_retry = 15;
        SystemAction sys = new SystemAction();

        System.out.println("Resetting printer....");
        try {
            // If any of these pauses is interrupted, the whole JVM terminates with status -1
            // rather than just this sequence.
            Thread.sleep(3000);
        }catch(Exception e) {
            System.out.println("[ERROR]:");
            e.printStackTrace();
            System.exit(-1);
        }

        parent.setit(1001);

        System.out.println("Printer INA now ready....");
        try {
            Thread.sleep(5000);
        }catch(Exception e) {
            System.out.println("[ERROR]:");
            e.printStackTrace();
            System.exit(-1);
        }

        parent.setit(2001);

        System.out.println("Configuring printer....");
        conf_ret = sys.execute(conf_cmd,false);
        parent.setit(3001);
        System.out.println("config=" + sys.getExitValue());

        try {
            // The two 30-second pauses bring the time before the first IP lookup to 3 + 5 + 30 +
            // 30 = 68 seconds.
            Thread.sleep(30000);
        }catch(Exception e) {
            System.out.println("[ERROR]:");
            e.printStackTrace();
            System.exit(-1);
        }

        System.out.println("Getting trouble code....");
        parent.setit(4001);
        System.out.println("trouble code=" + sys.getExitValue());

        try {
            Thread.sleep(30000);
        }catch(Exception e) {
            System.out.println("[ERROR]:");
            e.printStackTrace();
            System.exit(-1);
        }

        String usbPath = parent.getUsb();

        while(ping_retry > 0) {

            System.out.println("Getting ip address....");

            // The USB path is re-checked on every attempt; once it is gone, the parent gets error
            // 1 and setit(5001) is never sent.
            if(!(new File(usbPath)).exists()) {
                System.out.println("Removed USb connection");
                parent.showerror(1);
                return 0;
            }

            ip_ret = sys.execute(config.getString("wsu.bin") + "wsuconfig -ip " +
                                 usbPath,
                                 false);
            int iExitValue = sys.getExitValue();
            if(iExitValue != 0) {
                System.out.println("Unable to get ip address");
                // unknown exit codes are reported as error 7
                if(iExitValue != 1 &&
                   iExitValue != 2 &&
                   iExitValue != 3 &&
                   iExitValue != 4 &&
                   iExitValue != 5 &&
                   iExitValue != 7) {
                    iExitValue = 7;
                }
                // For example, exit 6 is reported as error 7 while exit 3 is passed on as 3;
                // either way the method returns without setit(5001).
                parent.showerror(iExitValue);
                return 0;
            }
            System.out.println("ret=" + sys.getExitValue());

            // Takes the first output line as the address, so the command must print at least one
            // line when it succeeds.
            ipaddress = ((String) ip_ret.elementAt(0));
            System.out.println("ip=" + ipaddress);

            status = isReachable(ipaddress);
            System.out.println("IP is " + (status ? "REACHABLE" : "NOT Reachable"));

            // Decremented after the ping, so at most 15 lookups run, with no delay between
            // attempts beyond the ping itself.
            ping_retry--;
            System.out.println("Retries left: " + ping_retry);

            if(status) {
                break;
            }
        }

        // Both tests are needed: if the 15th ping succeeds, ping_retry is 0 but status is true and
        // no error is shown. Progress 5001 is sent afterwards either way.
        if(ping_retry == 0 && !status) parent.showerror2();

        parent.setit(5001);

        return 0;

    }

    /**
     * Check if the IP address is reachable.
     * @param host IP address
     * @return True if IP is reachable
     */

    private boolean isReachable(String host) {
        boolean ret = false;

        // A null or empty host counts as unreachable without starting any process.
        if(host == null || host.isEmpty())
            return ret;

        try {
            System.out.println("Pinging " + host + "...");

            // set timeout
            Process p = Runtime.getRuntime().exec(new String[] { "ping", "-w 5",
                                                                 host });

            // blocks until ping exits
            int exitval = p.waitFor();
            // closes the pipes of the finished ping
            p.destroy();
            // Only ping's exit code 0 counts as reachable; any exception from starting or waiting
            // on the process is printed and leaves the result false.
            if(exitval == 0)
                ret = true;
        } catch(Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
}
