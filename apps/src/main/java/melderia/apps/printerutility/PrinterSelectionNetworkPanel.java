/*
 * Null-layout panel for the network printer page, holding the discovery table, a
 * supportedModelsList at the same position, a Refresh button, a busy icon and the IP checkbox.
 * initComponents only builds the layout; configureComponents wires the listeners and must be
 * called before the controls react. showModels copies the checkbox state to GlobalState.m_useIP.
 * hasDeviceSelection reads whichever of the table or model list is shown.
 */
package melderia.apps.printerutility;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Table of the network printers found through CUPS, with a Refresh button. Ticking "specify IP"
 * replaces the table with the list of supported models; the address is then typed on the queue
 * settings page.
 */
public class PrinterSelectionNetworkPanel extends JPanel {
    private PrinterSelectionNetwork m_parent;
    /**
     * Volatile so that a write from another thread is seen by showModels on the event thread.
     */
    public volatile boolean m_isRefreshing = false;
    public BusyIcon m_busyIcon = new BusyIcon();
    private JTable jTable1 = new JTable();
    private JScrollPane jScrollPane1 = new JScrollPane(jTable1);
    private JButton jButton1 = new JButton();
    private JCheckBox jCheckBox1 = new JCheckBox();
    private supportedModelsList models = new supportedModelsList();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();

    public PrinterSelectionNetworkPanel(PrinterSelectionNetwork parent) {
        m_parent = parent;
        initComponents();
    }

    private void initComponents() {
        setPreferredSize(new Dimension(665, 425));
        setLayout(null);

        ResourceBundle bundle = ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle");
        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getStyle() | Font.BOLD, jLabel1.getFont().getSize() + 3));
        jLabel1.setText("<html>" + bundle.getString("Select_your_printer") + "</html>");
        add(jLabel1);
        jLabel1.setBounds(10, 10, 600, 40);

        jLabel2.setFont(jLabel2.getFont().deriveFont(jLabel2.getFont().getStyle() & ~Font.BOLD));
        jLabel2.setText("<html>" + bundle.getString("Select_the_network_printer_from_the_list") + "</html>");
        add(jLabel2);
        jLabel2.setBounds(10, 50, 600, 30);

        jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        add(jScrollPane1);
        jScrollPane1.setBounds(10, 90, 610, 160);

        // The model list is filled once, when the panel is built, and starts hidden.
        models.initsupportedmodels();
        models.setVisible(false);
        add(models);
        // It overlaps the table's bounds; only one of the two is visible at a time.
        models.setBounds(10, 90, 620, 100);

        jButton1.setText(bundle.getString("Refresh"));
        add(jButton1);
        jButton1.setBounds(500, 260, 120, 30);

        add(m_busyIcon);
        m_busyIcon.setBounds(10, 265, 200, 20);

        jCheckBox1.setText("<html>" + bundle.getString("Specify_printer_by_IP_address") + "</html>");
        add(jCheckBox1);
        jCheckBox1.setBounds(10, 300, 600, 30);
    }

    /**
     * Refresh runs the discovery again; the checkbox switches between the discovered printers and
     * the supported models; any selection enables Next.
     */
    public void configureComponents() {
        jButton1.addActionListener(e -> {
            jButton1.setEnabled(false);
            m_parent.getWizardService().setNextButtonEnable(false);
            m_parent.discoverPrinters();
        });
        jCheckBox1.addActionListener(e -> showModels(jCheckBox1.isSelected()));
        jTable1.getSelectionModel().addListSelectionListener(e -> m_parent.getWizardService().setNextButtonEnable(hasDeviceSelection()));
        models.getJList().addListSelectionListener(e -> m_parent.getWizardService().setNextButtonEnable(hasDeviceSelection()));
    }

    private void showModels(boolean useIP) {
        // The choice is kept in GlobalState, where other pages can read it, not only in the
        // checkbox.
        GlobalState.getInstance().m_useIP = useIP;
        // Setting the checkbox here keeps it consistent when clearSelection calls this method with
        // false.
        jCheckBox1.setSelected(useIP);
        jScrollPane1.setVisible(!useIP);
        models.setVisible(useIP);
        // Refresh is usable only in table mode and while no refresh is running; for example,
        // unticking the box during a refresh leaves it disabled.
        jButton1.setEnabled(!useIP && !m_isRefreshing);
        // Next is re-evaluated against the control now visible, so switching modes disables it if
        // that control has no selection.
        m_parent.getWizardService().setNextButtonEnable(hasDeviceSelection());
    }

    public JTable getTable() {
        return jTable1;
    }

    public JButton getRefreshButton() {
        return jButton1;
    }

    public JCheckBox getcheckbox() {
        return jCheckBox1;
    }

    public JList getList() {
        return models.getJList();
    }

    public boolean hasDeviceSelection() {
        // Only the visible control counts; a selection left in the hidden one is ignored.
        if (jCheckBox1.isSelected())
            return models.getJList().getSelectedIndex() >= 0;
        return jTable1.getSelectedRow() >= 0;
    }

    public boolean hasPrinterSelection() {
        return hasDeviceSelection();
    }

    /**
     * Also leaves the IP mode, as the connection type page does.
     */
    public void clearSelection() {
        // Both selections are cleared before showModels(false), so its Next check finds no
        // selection and disables Next.
        jTable1.clearSelection();
        models.getJList().clearSelection();
        showModels(false);
    }
}
