package melderia.apps.unix.wsu;

import javax.swing.JOptionPane;

/**
 * Shows a help topic of the wireless setup: the text of the bundle key "wsu.help.<topic>" in a
 * message box.
 */
public class WsuHelp {

	public void load(int topic) {
		WsuNls props = new WsuNls();
		JOptionPane.showMessageDialog(null, "<html><body style='width:400px'>"
				+ props.getNls("wsu.help." + topic) + "</body></html>",
				props.getNls("wsu.help.title"), JOptionPane.INFORMATION_MESSAGE);
	}
}
