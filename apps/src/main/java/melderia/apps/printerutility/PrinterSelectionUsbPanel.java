/*
 * Builds a fixed-layout wizard panel on a 665x425 area: a heading, an instruction, a
 * single-selection printer table, a Refresh button and a busy icon. The owning page fills the
 * table through getTable and calls configureComponents once to wire the events. Refresh disables
 * itself and Next, then asks the parent to discover printers again. A settled row selection writes
 * that row's first column to the wizard service and enables Next.
 */
package melderia.apps.printerutility;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Table of the attached USB printers with a Refresh button. The selected printer is stored as
 * "usbprinterselectedname".
 */
public class PrinterSelectionUsbPanel extends JPanel {
    private PrinterSelectionUsb m_parent;
    public volatile boolean m_isRefreshing = false;
    public BusyIcon m_busyIcon = new BusyIcon();
    private JTable jTable1 = new JTable();
    private JButton jButton1 = new JButton();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();

    public PrinterSelectionUsbPanel(PrinterSelectionUsb parent) {
        m_parent = parent;
        initComponents();
    }

    private void initComponents() {
        setPreferredSize(new Dimension(665, 425));
        setLayout(null);

        ResourceBundle bundle = ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle");
        // The bold flag is OR-ed into the existing style and the size grows by 3, so a plain 12 pt
        // font becomes bold 15 pt; the HTML wrapper lets the text wrap within the 600-pixel width.
        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getStyle() | Font.BOLD, jLabel1.getFont().getSize() + 3));
        jLabel1.setText("<html>" + bundle.getString("Select_your_printer") + "</html>");
        add(jLabel1);
        jLabel1.setBounds(10, 10, 600, 40);

        // Clearing only the bold bit keeps any other style bit, such as italic.
        jLabel2.setFont(jLabel2.getFont().deriveFont(jLabel2.getFont().getStyle() & ~Font.BOLD));
        jLabel2.setText("<html>" + bundle.getString("Select_the_USB_printer_from_the_list") + "</html>");
        add(jLabel2);
        jLabel2.setBounds(10, 50, 600, 30);

        // Single selection keeps getSelectedRow pointing at the one chosen printer.
        jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane jScrollPane1 = new JScrollPane(jTable1);
        add(jScrollPane1);
        jScrollPane1.setBounds(10, 90, 610, 200);

        jButton1.setText(bundle.getString("Refresh"));
        add(jButton1);
        jButton1.setBounds(500, 300, 120, 30);

        add(m_busyIcon);
        m_busyIcon.setBounds(10, 305, 200, 20);
    }

    /**
     * Refresh runs the discovery again; a selection stores the printer and enables Next.
     */
    public void configureComponents() {
        // Nothing in this panel re-enables the button or Next afterwards. Each call to
        // configureComponents adds new listeners, so a second call would run discovery twice per
        // click.
        jButton1.addActionListener(e -> {
            jButton1.setEnabled(false);
            m_parent.getWizardService().setNextButtonEnable(false);
            m_parent.discoverPrinters();
        });
        jTable1.getSelectionModel().addListSelectionListener(e -> {
            // Skipping adjusting events avoids acting mid-drag. The row check ignores the event
            // that clearSelection fires, so clearing the selection leaves Next as it was.
            if (!e.getValueIsAdjusting() && hasDeviceSelection()) {
                initialSelection();
                m_parent.getWizardService().setNextButtonEnable(true);
            }
        });
    }

    public JTable getTable() {
        return jTable1;
    }

    public JButton getRefreshButton() {
        return jButton1;
    }

    public boolean hasDeviceSelection() {
        return jTable1.getSelectedRow() >= 0;
    }

    /**
     * Stores the selected printer's name for the pages that follow.
     */
    public void initialSelection() {
        int row = jTable1.getSelectedRow();
        if (row >= 0) {
            // Column 0 must hold a String or the cast throws; the same name is stored under both
            // keys.
            String name = (String) jTable1.getValueAt(row, 0);
            m_parent.getWizardService().set("usbprinterselectedname", name);
            m_parent.getWizardService().set("selectedfriendlymodelname", name);
        }
    }

    public void clearSelection() {
        jTable1.clearSelection();
    }
}
