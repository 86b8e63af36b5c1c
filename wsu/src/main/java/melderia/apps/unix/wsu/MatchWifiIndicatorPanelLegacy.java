package melderia.apps.unix.wsu;

/**
 * Indicator question for printers with a Wi-Fi LED: off, orange, blinking green (GREEN_ALERT) or
 * steady green.
 */
public class MatchWifiIndicatorPanelLegacy extends MatchWifiIndicatorPanelTS {

    public MatchWifiIndicatorPanelLegacy(MatchWifiIndicator parent) {
        super(parent, "wsu.matchWifiIndicatorLegacy.", new WifiIndicatorColor[] {
                WifiIndicatorColor.GREEN, WifiIndicatorColor.GREEN_ALERT,
                WifiIndicatorColor.ORANGE, WifiIndicatorColor.OFF });
    }
}
