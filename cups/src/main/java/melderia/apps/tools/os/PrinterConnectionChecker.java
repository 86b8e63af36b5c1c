package melderia.apps.tools.os;

import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * A Swing timer that calls the listener every second while active, so it can check whether a
 * printer is still attached.
 */
public class PrinterConnectionChecker {

	private Timer checkerTimer;

	public PrinterConnectionChecker(ActionListener listener) {
		checkerTimer = new Timer(1000, listener);
	}

	public void activateCheckerTimer() {
		checkerTimer.start();
	}

	public void deactivateCheckerTimer() {
		checkerTimer.stop();
	}

	public Timer getCheckerTimer() {
		return checkerTimer;
	}

	/** True while a USB printer of a configured product is attached. */
	public boolean hasPrintersConnected() {
		return LSDevice.getUSBPrinterModelAttached().length > 0;
	}
}
