package melderia.apps.printersetup;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import melderia.apps.core.device.printer.PortType;
import melderia.apps.core.device.util.PrintQueue;
import melderia.apps.core.device.util.PrintQueueList;
import melderia.apps.tools.config.ProductConfig;
import melderia.apps.tools.config.ReleaseConfig;
import melderia.apps.tools.cups.CupsPPD;
import melderia.apps.tools.os.ProductSpecific;

/**
 * The CUPS queues and the selected one. Observers get an EventType for each change.
 */
public class PrintQueueManager
	extends Observable
{
	public enum EventType { QUEUE_SELECTED, PRE_LIST_UPDATE, LIST_UPDATED, QUEUE_REMOVED, PRE_QUEUE_REMOVE }

	private PrintQueueList mQueues = new PrintQueueList();
	private PrintQueue mCurrentQueue = null;

	/**
	 * Reads the queues again; the selection is dropped.
	 */
	public void refresh()
	{
		fire(EventType.PRE_LIST_UPDATE);
		mCurrentQueue = null;
		mQueues.setAttachedPrinters();
		fire(EventType.LIST_UPDATED);
	}

	public List<PrintQueue> getQueues()
	{
		return mQueues.get();
	}

	public void selectQueue(PrintQueue queue)
	{
		mCurrentQueue = queue;
		fire(EventType.QUEUE_SELECTED);
	}

	public PrintQueue getCurrentQueue()
	{
		return mCurrentQueue;
	}

	/**
	 * The product whose PPD NickName the selected queue's PPD has, or null.
	 */
	public ProductConfig getCurrentProduct()
	{
		if(mCurrentQueue == null)
			return null;
		for(ProductConfig pc : ReleaseConfig.getProducts())
		{
			String ppd = ProductSpecific.getProductPPD(pc.getFriendlyName());
			String nickName = ppd == null ? null : new CupsPPD(new File(ppd)).getAttribute("NickName");
			if(nickName == null)
				continue;
			PrintQueueList queues = new PrintQueueList();
			queues.setAttachedPrinters("NickName", Arrays.asList(nickName));
			for(PrintQueue queue : queues.get())
				if(queue.getQueueName().equals(mCurrentQueue.getQueueName()))
					return pc;
		}
		return null;
	}

	/**
	 * Number of program shortcuts of the selected queue's product; 0 when the product is unknown or
	 * the queue is not a network queue.
	 */
	public int getCurrentShortcutsSupport()
	{
		if(mCurrentQueue == null || !PortType.NETWORK.equals(mCurrentQueue.getPortType()))
			return 0;
		ProductConfig pc = getCurrentProduct();
		return pc == null ? 0 : pc.getShortcuts();
	}

	private void fire(EventType event)
	{
		setChanged();
		notifyObservers(event);
	}
}
