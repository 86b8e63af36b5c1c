package melderia.apps.core.device.util;

import melderia.apps.core.device.printer.PortType;

/**
 * Describes one print queue and how the printer is reached. Fields the chosen constructor does not
 * set keep their defaults: null for strings, 0 for ports.
 */
public class PrintQueue
{
    private String queueName = null;
    private PortType portType = null;
    private String MACAddress = null;
    private int usbPort = 0;
    private String host = null;
    private int netPort = 0;

    /**
     * ctor
     *
     * @param strQueueName        CUPS queue name or abbrev
     *                            for a CUPS URI
     * @param portType            the printer's connection type
     */
    public PrintQueue (String strQueueName, PortType portType)
    {
        queueName = strQueueName;
        this.portType = portType;
    }

    /**
     * ctor: printer with MAC address
     *
     * @param strQueueName        CUPS queue name or abbrev
     *                            for a CUPS URI
     * @param portType            the printer's connection type
     * @param strMACAddress       the printer's MAC address
     */
    public PrintQueue (String strQueueName, PortType portType, String strMACAddress)
    {
        queueName = strQueueName;
        this.portType = portType;
        MACAddress = strMACAddress;
    }

    /**
     * ctor: network printer
     *
     * @param strQueueName        CUPS queue name or abbrev
     *                            for a CUPS URI
     * @param host                the printer's host or IP address
     * @param netPort             TCP/IP port
     * @param strMACAddress       the printer's MAC address
     */
    public PrintQueue(String strQueueName, String host, int netPort, String strMACAddress)
    {
        queueName = strQueueName;
        // This constructor always marks the queue as network; there is no port type parameter.
        this.portType = PortType.NETWORK;
        this.host = host;
        this.netPort = netPort;
        MACAddress = strMACAddress;
    }

    /**
     * ctor: printer with USB port number
     *
     * @param strQueueName        CUPS queue name or abbrev
     *                            for a CUPS URI
     * @param portType            the printer's connection type
     * @param usbPort             USB port number if portType = PortType.USB
     */
    public PrintQueue(String strQueueName, PortType portType, int usbPort)
    {
        queueName = strQueueName;
        this.portType = portType;
        // usbPort is stored whatever portType is passed.
        this.usbPort = usbPort;
    }

    public PortType getPortType()
    {
        return portType;
    }

    public void setPortType(PortType portType)
    {
        this.portType = portType;
    }

    public String getMACAddress()
    {
        return MACAddress;
    }

    public void setMACAddress(String strMACAddress)
    {
        MACAddress = strMACAddress;
    }

    public String getHost()
    {
        return host;
    }

    public void setHost(String strIPAddress)
    {
        host = strIPAddress;
    }

    public int getNetPort()
    {
        return netPort;
    }

    public void setNetPort(int netPort) {
        this.netPort = netPort;
    }

    public String getQueueName()
    {
        return queueName;
    }

    public void setQueueName(String strQueueName)
    {
        queueName = strQueueName;
    }

    public int getUSBPort()
    {
        return usbPort;
    }

    public void setUSBPort(int usbPort)
    {
        this.usbPort = usbPort;
    }

    @Override
    public String toString()
    {
        // A null port type, or one other than USB or NETWORK, prints as "Unknown".
        String pt = "Unknown";
        if (portType != null)
        {
            if (portType.equals(PortType.USB))
                pt = "USB";
            else if (portType.equals(PortType.NETWORK))
                pt = "Network";
        }
        // Example output: [Queue=q1, PortType=USB, USB port=2, Host=null, NetPort=0, MAC=null].
        return String.format("[Queue=%s, PortType=%s, USB port=%d, Host=%s, NetPort=%d, MAC=%s]",
                                 queueName,
                                 pt,
                                 usbPort,
                                 host,
                                 netPort,
                                 MACAddress);
    }
}
