package melderia.apps.unix.wsu;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Progress mark of one step of Connecting: empty until start(), then the busy image, and the icon
 * given to changeIcon once the step is done. Both may be called again on every tick.
 */
public class BusyLabel extends JLabel {
	private boolean done = false;

	public BusyLabel() {
		super();
	}

	public void start() {
		if (!done && getIcon() == null)
			setIcon(new ImageIcon(getClass().getResource("images/busy.png")));
	}

	public void changeIcon(Icon icon) {
		done = true;
		setIcon(icon);
	}
}
