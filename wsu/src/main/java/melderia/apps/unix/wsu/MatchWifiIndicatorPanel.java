package melderia.apps.unix.wsu;

/**
 * Contract for the panels that ask which state the printer's Wi-Fi indicator shows. The reported
 * color decides which page follows MatchWifiIndicator.
 */
public interface MatchWifiIndicatorPanel
{
    public enum WifiIndicatorColor{ GREY, GREEN_ALERT, GREEN, ORANGE, OFF, UNDEFINED }

    public void selectIndicatorColor ( WifiIndicatorColor sel );

    public WifiIndicatorColor getWifiSignalColor ( );

    public void configureComponents ( );
}
