/*
 * Null-layout panel with a single-selection list, a Refresh button that calls the parent's
 * discoverPrinters, and the busy icon the parent starts and stops. setPrinters rebuilds the list
 * from the two table models and keeps a parallel list of connection types. Every selection writes
 * the chosen entry, its type and its model name to the wizard service and enables Next.
 */
package melderia.apps.printerutility;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * List of the USB and network printers found. A USB printer shows as "model (USB)", a network
 * printer as "model (address)", the forms queue settings parses.
 */
public class PrinterSelectionAllPanel extends JPanel {
    private PrinterSelectionAll m_parent;
    public BusyIcon m_busyIcon = new BusyIcon();
    private DefaultListModel<String> printers = new DefaultListModel<>();
    /**
     * Holds usb or network for each list entry, at the same index as in printers; the two lists
     * are cleared and filled together.
     */
    private List<String> types = new ArrayList<>();
    private JList<String> jList1 = new JList<>(printers);
    private JButton jButton1 = new JButton();

    public PrinterSelectionAllPanel(PrinterSelectionAll parent) {
        m_parent = parent;
        setPreferredSize(new Dimension(665, 425));
        setLayout(null);

        ResourceBundle bundle = ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle");
        JLabel jLabel1 = new JLabel("<html>" + bundle.getString("Select_your_printer") + "</html>");
        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getStyle() | Font.BOLD, jLabel1.getFont().getSize() + 3));
        add(jLabel1);
        jLabel1.setBounds(10, 10, 600, 40);

        jList1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jList1.addListSelectionListener(e -> storeSelection());
        JScrollPane jScrollPane1 = new JScrollPane(jList1);
        add(jScrollPane1);
        jScrollPane1.setBounds(10, 60, 610, 220);

        jButton1.setText(bundle.getString("Refresh"));
        jButton1.addActionListener(e -> m_parent.discoverPrinters());
        add(jButton1);
        jButton1.setBounds(500, 290, 120, 30);

        add(m_busyIcon);
        m_busyIcon.setBounds(10, 295, 200, 20);
    }

    /**
     * Lists the printers of both models and selects the first one.
     */
    public void setPrinters(TableModel usb, TableModel network) {
        printers.clear();
        types.clear();
        for (int i = 0; i < usb.getRowCount(); i++) {
            printers.addElement(usb.getValueAt(i, 0) + " (USB)");
            types.add("usb");
        }
        for (int i = 0; i < network.getRowCount(); i++) {
            printers.addElement(network.getValueAt(i, 0) + " (" + network.getValueAt(i, 1) + ")");
            types.add("network");
        }
        // Selecting the first entry fires the selection listener, so the wizard keys are set and
        // Next is enabled without a click; an empty result leaves them unchanged.
        if (!printers.isEmpty())
            jList1.setSelectedIndex(0);
    }

    private void storeSelection() {
        int i = jList1.getSelectedIndex();
        // The index is -1 after the list is cleared; this is ignored, so the keys keep the
        // previous choice.
        if (i >= 0) {
            String name = printers.get(i);
            m_parent.getWizardService().set("allprinterselectedcontype", types.get(i));
            m_parent.getWizardService().set("allprinterselectedname", name);
            // The model name is the text before the first opening parenthesis, with spaces
            // trimmed: "Printer A (USB)" gives "Printer A". A model name that itself contains a
            // parenthesis is cut there too.
            m_parent.getWizardService().set("selectedfriendlymodelname", name.split("\\(")[0].trim());
            m_parent.getWizardService().setNextButtonEnable(true);
        }
    }

    public JButton getRefreshButton() {
        return jButton1;
    }

    public boolean hasDeviceSelection() {
        return jList1.getSelectedIndex() >= 0;
    }
}
