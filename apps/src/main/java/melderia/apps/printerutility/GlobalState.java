package melderia.apps.printerutility;

/**
 * Process-wide state of the Printer Utility pages: the simulation flag of PrinterUtilityTest and
 * the printer address typed by the user when the printer is specified by IP.
 */
public class GlobalState {
    private static GlobalState m_instance = new GlobalState();

    /** Set by the "specify IP" checkbox of the network printer selection. */
    public boolean m_useIP = false;
    public String m_ipaddr = "";
    private boolean m_simulation = false;

    private GlobalState() {
    }

    public static GlobalState getInstance() {
        return m_instance;
    }

    public boolean isSimulation() {
        return m_simulation;
    }

    public void setSimulation(boolean simulation) {
        m_simulation = simulation;
    }
}
