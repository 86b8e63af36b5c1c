/*
 * Sets the terms between the wireless-indicator page and its panel: the page configures the panel,
 * may preset a color, and reads the chosen color back for routing.
 */
package melderia.apps.printerutility;

public interface MatchWifiIndicatorPUPanel
{
    public enum WifiIndicatorColor{ GREY, GREEN_ALERT, GREEN, ORANGE, OFF, UNDEFINED }
    
    public void clearSelection ( );
    
    public void selectIndicatorColor ( WifiIndicatorColor sel );
    
    public WifiIndicatorColor getWifiSignalColor ( );

    public void configureComponents ( );
    
    public void myinitcomponents();
    
}
