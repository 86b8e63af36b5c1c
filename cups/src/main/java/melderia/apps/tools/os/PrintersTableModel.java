package melderia.apps.tools.os;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The printers found for a selection table: attached USB printers (model) or discovered network
 * printers (model, address). refresh() discovers off the event thread; updateTable() then shows
 * the result on it.
 */
public class PrintersTableModel extends AbstractTableModel {

	public enum ContentType {
		Usb, Network
	}

	private String[] columnNames;
	private ContentType contentType = ContentType.Usb;
	private String password = "";
	private List<String[]> rows = new ArrayList<String[]>();
	private List<String[]> found = new ArrayList<String[]>();

	public PrintersTableModel(String[] columnNames) {
		this.columnNames = columnNames;
	}

	public void setContentType(ContentType contentType) {
		this.contentType = contentType;
	}

	/** The root password for discovery that needs it; null means none. */
	public void setPassword(String password) {
		this.password = password;
	}

	/** Discovers the printers and returns their number; shown by the next updateTable(). */
	public int refresh() {
		List<String[]> list = new ArrayList<String[]>();
		if (contentType == ContentType.Network) {
			for (String printer : LSDevice.getNetworkPrinters(password)) {
				String[] p = printer.split("::", 2);
				list.add(new String[] { p[0], LSDevice.host(p[1]) });
			}
		} else {
			for (String model : LSDevice.getUSBPrinterModelAttached())
				list.add(new String[] { model });
		}
		synchronized (this) {
			found = list;
		}
		return list.size();
	}

	public void updateTable() {
		synchronized (this) {
			rows = found;
		}
		fireTableDataChanged();
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public String getColumnName(int column) {
		return columnNames[column];
	}

	@Override
	public Object getValueAt(int row, int column) {
		String[] r = rows.get(row);
		return column < r.length ? r[column] : "";
	}
}
