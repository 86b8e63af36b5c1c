/*
 * A strip of two buttons, program shortcuts and printer registration, whose enabled state follows
 * print queue events. As an Observer, update routes PrintQueueManager notifications to
 * doPrintQueueEvents. Selecting a queue enables registration, and it enables shortcuts only when
 * that queue reports shortcut support. Before a list refresh or a queue removal, both buttons are
 * disabled. Clicks go to the ActionListener installed by setActionListener, which tells the
 * buttons apart by their action commands. Every enable call also refreshes the text colour of
 * HTML-labelled buttons.
 */
package melderia.apps.printersetup.panels;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.UIManager;

import melderia.apps.printersetup.PrintQueueManager;
import melderia.apps.printersetup.PrinterSetupApplication;
import melderia.apps.printersetup.ShorcutsManager;

public class TabsPanel
	extends JPanel
	implements Observer
{			
	/**
	 * Action command strings that a shared listener can compare against getActionCommand(); they
	 * are static and not final, so reassigning one changes it for panels built afterwards.
	 */
	public static String PROG_SHORTCUT_ACTION = "PROG_SHORTCUT";
	public static String REGISTER_ACTION = "PRINTER_REGISTER";
	public static String HELP_ACTION = "HELP";
	
	private Logger					mLogger = PrinterSetupApplication.getLogger();

	private JButton printRegButton;
	private JButton progShortcutsButton;	

	/**
	 * initComponents must run first because it creates the buttons; both then start disabled until
	 * a queue is selected.
	 */
	public TabsPanel()
	{
		initComponents();

		progShortcutsButton.setActionCommand(PROG_SHORTCUT_ACTION);
		printRegButton.setActionCommand(REGISTER_ACTION);
		
		enableProgShortcut(false);
		enablePrintRegistration(false);		
	}

	// ---------------------------------------------------------------
	// Observable updates
	// ---------------------------------------------------------------
	public void update(Observable o, Object arg)
	{
		// Notifications from any other kind of Observable are ignored.
		if(o instanceof ShorcutsManager)
			doProgShortcutEvents((ShorcutsManager)o, arg);
		else if(o instanceof PrintQueueManager)
			doPrintQueueEvents((PrintQueueManager)o, arg);
	}

	// ---------------------------------------------------------------
	// program shortcut events (nothing to update)
	// ---------------------------------------------------------------
	private void doProgShortcutEvents(ShorcutsManager o, Object arg)
	{		
	}		

	// ---------------------------------------------------------------
	// update status after printer queue events
	// ---------------------------------------------------------------
	private void doPrintQueueEvents(PrintQueueManager o, Object arg)
	{
		// Events are compared by identity against the PrintQueueManager.EventType constants passed
		// as the notification argument; LIST_UPDATED and QUEUE_REMOVED leave both buttons as they
		// are.
		if(arg == PrintQueueManager.EventType.QUEUE_SELECTED)		
		{
			// Example: a support count of 0 leaves the shortcut button disabled while registration
			// is still enabled; a count of 1 or more enables both.
			if(o.getCurrentShortcutsSupport() > 0)
				enableProgShortcut(true);
			else
				enableProgShortcut(false);
				
			enablePrintRegistration(true);
		}
		else if(arg == PrintQueueManager.EventType.PRE_LIST_UPDATE)
		{
			// Disabled while the list is refreshed, and enabled again only by the next
			// QUEUE_SELECTED event.
			enableProgShortcut(false);
			enablePrintRegistration(false);
		}
		else if(arg == PrintQueueManager.EventType.LIST_UPDATED)
			;
		else if(arg == PrintQueueManager.EventType.QUEUE_REMOVED)
			;
		else if(arg == PrintQueueManager.EventType.PRE_QUEUE_REMOVE)
		{
			enableProgShortcut(false);
			enablePrintRegistration(false);
		}		
	}		
	
	// ---------------------------------------------------------------
	// Set action listener
	// ---------------------------------------------------------------	
	public void setActionListener(ActionListener l)
	{
		// The same listener is added to both buttons; Swing keeps duplicate registrations, so
		// calling this twice with one listener delivers each click twice.
		progShortcutsButton.addActionListener(l);
		printRegButton.addActionListener(l);		
	}

	// ---------------------------------------------------------------
	// enable controls
	// ---------------------------------------------------------------
	public void enableControls(boolean status)
	{
		enableProgShortcut(status);
		enablePrintRegistration(status);		
		enableHelp(status);
	}
	
	/**
	 * enableProgShortcut
	 */
	public void enableProgShortcut(boolean b)
	{
		// The enabled state is changed before the colour refresh because setHTMLTextColor reads
		// isEnabled.
		progShortcutsButton.setEnabled(b);	
		setHTMLTextColor(progShortcutsButton);
	}

	/**
	 * enablePrintRegistration
	 */
	public void enablePrintRegistration(boolean b)
	{
		printRegButton.setEnabled(b);	
		setHTMLTextColor(printRegButton);
	}

	/**
	 * enableHelp
	 */
	public void enableHelp(boolean b)
	{
		setHTMLTextColor(printRegButton);
	}	
	 
	/**
	 * set the html text color
	 * @param ctl
	 */
	private void setHTMLTextColor(AbstractButton ctl)
	{
		// Only buttons whose text contains <html>, in any letter case, get an explicit foreground;
		// plain-text buttons keep the look-and-feel rendering. Both colours come from UIManager
		// keys, so they follow the installed look and feel.
		if(ctl.getText().toLowerCase().contains("<html>"))
		{
			if(!ctl.isEnabled())
				ctl.setForeground(UIManager.getColor("TextPane.inactiveForeground"));
			else
				ctl.setForeground(UIManager.getColor("Button.foreground"));
		}
	}
		
    private void initComponents()
    {//GEN-BEGIN:initComponents
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        progShortcutsButton = new JButton();
        printRegButton = new JButton();

        //======== this ========
        setMaximumSize(new Dimension(500, 125));
        setPreferredSize(new Dimension(560, 125));
        // Centred flow layout with 15-pixel gaps between the buttons and 30 pixels above and below
        // them.
        setLayout(new FlowLayout(FlowLayout.CENTER, 15, 30));

        //---- progShortcutsButton ----
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("melderia/apps/printersetup/resources/bundle");
        // Labels come from the resource bundle; a missing key throws MissingResourceException
        // while the panel is being constructed.
        progShortcutsButton.setText(bundle.getString("TabsPanel.progShortcutsButton.text"));
        add(progShortcutsButton);

        //---- printRegButton ----
        printRegButton.setText(bundle.getString("TabsPanel.printRegButton.text"));
        add(printRegButton);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }
   
// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
