package melderia.apps.printersetup;

import java.util.Observable;

import melderia.apps.core.device.util.PrinterWeb;

/**
 * Program shortcuts of the printers: opens the shortcuts web page of a queue's printer.
 */
public class ShorcutsManager
	extends Observable
{
	public void openShortCuts(String queueName)
	{
		new PrinterWeb(queueName, true).openShortCuts();
	}
}
