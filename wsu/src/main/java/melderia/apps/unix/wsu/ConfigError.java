package melderia.apps.unix.wsu;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Error panel of Connecting: a header, the details of the error and, when the printer was
 * configured but did not answer, a "continue anyway" choice. Ticking it records outcome 0 on
 * Connecting, so Next leads on instead of back to the USB page.
 */
public class ConfigError extends JPanel implements ItemListener {
	private Connecting parent;
	private JLabel header;
	private JLabel details;
	private JCheckBox cont;

	public ConfigError(Connecting parent) {
		this.parent = parent;
		WsuNls props = new WsuNls();
		setLayout(new BorderLayout());
		header = new JLabel();
		header.setFont(header.getFont().deriveFont(header.getFont().getSize() + 3.0f));
		header.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		details = new JLabel();
		details.setFont(details.getFont().deriveFont(Font.PLAIN));
		details.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		cont = new JCheckBox(props.getNls("wsu.configError.continue"));
		cont.addItemListener(this);
		add(header, BorderLayout.PAGE_START);
		add(details, BorderLayout.CENTER);
		add(cont, BorderLayout.PAGE_END);
		cont.setVisible(false);
	}

	public void setHeader(String text) {
		header.setText(text);
	}

	public void setErrorDetails(String html) {
		details.setText(html);
	}

	public void hideContinue() {
		cont.setSelected(false);
		cont.setVisible(false);
	}

	public void showContinue() {
		cont.setVisible(true);
	}

	public void itemStateChanged(ItemEvent e) {
		parent.setselected(cont.isSelected() ? 0 : 1);
	}
}
