package melderia.apps.unix.wsu;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import melderia.apps.ui.framework.IWizardService;
import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * Last page of the wireless setup: the printer is on the wireless network. Next leads to the page
 * given to setNext, if any; otherwise the wizard ends here and, unless "showAddQueueOption" is
 * "false", the user may ask for a print queue to be created afterwards (getCreateQueue).
 */
public class FinishPage extends WizardPageAdapter {
	public static String IDENTIFIER = "melderia.apps.unix.wsu.FinishPage";
	private String nextIDENTIFIER = null;
	private boolean isactive = false;
	private boolean finished = false;
	private JCheckBox createQueue;
	private IWizardService session;

	public FinishPage() {
		super(IDENTIFIER);
	}

	@Override
	public void onWizardPageActivate() {
		session = getWizardService();
		if (!isactive) {
			isactive = true;
			WsuNls props = new WsuNls();
			JPanel panel = new JPanel(new BorderLayout());
			panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			JLabel header = new JLabel(props.getNls("wsu.finishPanel.header"));
			header.setFont(header.getFont().deriveFont(header.getFont().getSize() + 3.0f));
			JLabel details = new JLabel("<html>" + props.getNls("wsu.finishPanel.details") + "</html>");
			details.setFont(details.getFont().deriveFont(Font.PLAIN));
			createQueue = new JCheckBox(props.getNls("wsu.finishPanel.createqueue"), true);
			panel.add(header, BorderLayout.PAGE_START);
			panel.add(details, BorderLayout.CENTER);
			panel.add(createQueue, BorderLayout.PAGE_END);
			add(panel);
		}
		createQueue.setVisible(nextIDENTIFIER == null && !"false".equals(session.get("showAddQueueOption")));
	}

	@Override
	public void onFinish() {
		finished = true;
	}

	@Override
	public Object getNextWizardPage() {
		return nextIDENTIFIER;
	}

	@Override
	public Object getWizardPageIdentifier() {
		return IDENTIFIER;
	}

	@Override
	public boolean isNextButtonEnabled() {
		return true;
	}

	@Override
	public boolean isBackButtonVisible() {
		return false;
	}

	public void setNext(String next) {
		nextIDENTIFIER = next;
	}

	// nothing on this page depends on it
	public void setStandAloneStatus(boolean status) {
	}

	/** Whether the user asked for a print queue of the printer. */
	public boolean getCreateQueue() {
		return createQueue != null && createQueue.isVisible() && createQueue.isSelected();
	}

	/** Whether the wizard was ended with Finish on this page. */
	public boolean getFinish() {
		return finished;
	}
}
