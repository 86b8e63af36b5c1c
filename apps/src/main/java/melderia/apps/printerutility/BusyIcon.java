/*
 * Indeterminate progress bar that stays hidden until start and is hidden again by stop, marking a
 * printer search in progress.
 */
package melderia.apps.printerutility;

import javax.swing.JProgressBar;

/**
 * Busy indicator shown while printers are discovered.
 */
public class BusyIcon extends JProgressBar {

    public BusyIcon() {
        setVisible(false);
    }

    public void start() {
        setIndeterminate(true);
        setVisible(true);
    }

    public void stop() {
        setIndeterminate(false);
        setVisible(false);
    }
}
