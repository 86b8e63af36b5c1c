package melderia.apps.core.device.printer;

/**
 * How a printer is connected.
 */
public enum PortType
{
    USB,
    NETWORK
}
