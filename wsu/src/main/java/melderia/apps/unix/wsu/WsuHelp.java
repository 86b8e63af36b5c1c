package melderia.apps.unix.wsu;

import melderia.apps.ui.framework.MessageBox;
import melderia.apps.ui.framework.PopupDialog;

/**
 * Shows a help topic of the wireless setup: the text of the bundle key "wsu.help.<topic>" in a
 * message box.
 */
public class WsuHelp {

	public void load(int topic) {
		WsuNls props = new WsuNls();
		MessageBox.showModal(null, props.getNls("wsu.help.title"), " ", "<html>"
				+ props.getNls("wsu.help." + topic) + "</html>", 3, PopupDialog.OKONLY_OPTION);
	}
}
