/*
 * Swing window for the Printer Setup tool, made of a list of CUPS queue names backed by
 * PrintQueueManager, a refresh button and a TabsPanel. This object listens to the list and to
 * every button and forwards list selections to the manager. TabsPanel observes both managers and
 * gets their events. main builds the window and performs the first queue read on the event
 * dispatch thread.
 */
package melderia.apps.printersetup;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import melderia.apps.core.device.util.PrintQueue;
import melderia.apps.printersetup.panels.TabsPanel;
import melderia.apps.tools.config.ProductConfig;
import melderia.apps.tools.log.LogFactory;
import melderia.apps.ui.framework.WebBrowser;

/**
 * The Printer Setup window: the CUPS queues, a refresh button and the queue actions of TabsPanel.
 */
public class PrinterSetupApplication
	implements ActionListener, ListSelectionListener
{
	private static Logger mLogger = LogFactory.getDefault();

	private PrintQueueManager mQueueManager = new PrintQueueManager();
	private ShorcutsManager mShortcutsManager = new ShorcutsManager();
	private DefaultListModel<String> mQueueNames = new DefaultListModel<String>();
	private JList<String> mQueueList = new JList<String>(mQueueNames);
	private JFrame mFrame;

	public static Logger getLogger()
	{
		return mLogger;
	}

	public static void main(String[] args)
	{
		// Building the window inside invokeLater keeps all Swing work on the event dispatch
		// thread.
		SwingUtilities.invokeLater(() -> new PrinterSetupApplication().show());
	}

	private void show()
	{
		ResourceBundle bundle = ResourceBundle.getBundle("melderia/apps/printersetup/resources/bundle");
		TabsPanel tabsPanel = new TabsPanel();
		// The observers are registered before the first refresh, so TabsPanel also gets the events
		// of the initial queue read.
		mQueueManager.addObserver(tabsPanel);
		mShortcutsManager.addObserver(tabsPanel);
		tabsPanel.setActionListener(this);
		JButton refreshButton = new JButton(bundle.getString("PrinterSetup.refreshButton.text"));
		refreshButton.addActionListener(this);
		mQueueList.addListSelectionListener(this);

		mFrame = new JFrame(bundle.getString("PrinterSetup.title"));
		mFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		mFrame.add(refreshButton, BorderLayout.NORTH);
		mFrame.add(new JScrollPane(mQueueList), BorderLayout.CENTER);
		mFrame.add(tabsPanel, BorderLayout.SOUTH);
		// The list is filled before pack, so the window is sized with the queue names already in
		// place.
		refresh();
		mFrame.pack();
		mFrame.setLocationRelativeTo(null);
		mFrame.setVisible(true);
	}

	private void refresh()
	{
		mQueueManager.refresh();
		// Clearing the model also clears the list selection; any event this fires has index -1 and
		// valueChanged ignores it.
		mQueueNames.clear();
		// Names are added in the order getQueues returns them, so a list index is also an index
		// into the manager's queue list, which valueChanged relies on.
		for(PrintQueue queue : mQueueManager.getQueues())
			mQueueNames.addElement(queue.getQueueName());
	}

	public void valueChanged(ListSelectionEvent e)
	{
		int index = mQueueList.getSelectedIndex();
		// Events fired while the selection is still changing are skipped, and so is an empty
		// selection.
		if(!e.getValueIsAdjusting() && index >= 0)
			mQueueManager.selectQueue(mQueueManager.getQueues().get(index));
	}

	public void actionPerformed(ActionEvent e)
	{
		// Any command other than the two TabsPanel actions, such as the refresh button's, falls
		// through to refresh.
		if(TabsPanel.PROG_SHORTCUT_ACTION.equals(e.getActionCommand()))
			mShortcutsManager.openShortCuts(mQueueManager.getCurrentQueue().getQueueName());
		else if(TabsPanel.REGISTER_ACTION.equals(e.getActionCommand()))
		{
			// When no product matches the selected queue, nothing is opened.
			ProductConfig pc = mQueueManager.getCurrentProduct();
			if(pc != null)
				new WebBrowser(mFrame, true, pc.getRegistrationURL());
		}
		else
			refresh();
	}
}
