package melderia.apps.unix.wsu;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Progress mark of one step of Connecting: empty until start(), then the busy image, and the icon
 * given to changeIcon once the step is done. Both may be called again on every tick.
 */
public class BusyLabel extends JLabel {
	public void start() {
		if (getIcon() == null)
			setIcon(new ImageIcon(getClass().getResource("images/busy.png")));
	}

	public void changeIcon(Icon icon) {
		setIcon(icon);
	}
}
