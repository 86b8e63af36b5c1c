/*
 * Null-layout form for the queue settings page: a header, two texts supplied by the caller, and
 * fields for queue name, description and IP address, with getters the parent PrinterQueueSettings
 * reads. configureComponents shows the two texts, registers this panel as listener on the name and
 * address fields, and proposes a queue name from the wizard service. Each insertion or removal in
 * those two fields asks the parent whether Next may be enabled.
 */
package melderia.apps.printerutility;

import java.awt.Dimension;
import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Queue name and description of the new queue, and the printer's IP address when the printer was
 * specified by IP. The parent sets m_we_will_now and m_print_queue_name before
 * configureComponents.
 */
public class PrinterQueueSettingsPanel extends JPanel implements DocumentListener {
    private PrinterQueueSettings m_parent;
    public String m_we_will_now = "";
    public String m_print_queue_name = "";
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private JLabel jLabel5 = new JLabel();
    private JTextField queueName = new JTextField();
    private JTextField queueDesc = new JTextField();
    private JTextField ipAddress = new JTextField();

    public PrinterQueueSettingsPanel(PrinterQueueSettings parent) {
        m_parent = parent;
        initComponents();
    }

    private void initComponents() {
        // Fixed 665 by 425 size, with absolute bounds for every component.
        setPreferredSize(new Dimension(665, 425));
        setLayout(null);

        ResourceBundle bundle = ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle");
        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getStyle() | Font.BOLD, jLabel1.getFont().getSize() + 3));
        jLabel1.setText("<html>" + bundle.getString("Printer_Queue_Settings") + "</html>");
        add(jLabel1);
        jLabel1.setBounds(10, 10, 600, 40);
        jLabel2.setFont(jLabel2.getFont().deriveFont(jLabel2.getFont().getStyle() & ~Font.BOLD));
        add(jLabel2);
        jLabel2.setBounds(10, 50, 600, 60);

        jLabel3.setFont(jLabel3.getFont().deriveFont(jLabel3.getFont().getStyle() & ~Font.BOLD));
        add(jLabel3);
        jLabel3.setBounds(10, 115, 600, 20);
        add(queueName);
        queueName.setBounds(10, 138, 400, 26);

        jLabel4.setFont(jLabel4.getFont().deriveFont(jLabel4.getFont().getStyle() & ~Font.BOLD));
        jLabel4.setText(bundle.getString("Description"));
        add(jLabel4);
        jLabel4.setBounds(10, 175, 600, 20);
        add(queueDesc);
        queueDesc.setBounds(10, 198, 400, 26);

        jLabel5.setFont(jLabel5.getFont().deriveFont(jLabel5.getFont().getStyle() & ~Font.BOLD));
        jLabel5.setText(bundle.getString("IP_Address"));
        add(jLabel5);
        jLabel5.setBounds(10, 235, 600, 20);
        add(ipAddress);
        ipAddress.setBounds(10, 258, 200, 26);
    }

    public void configureComponents() {
        // The texts are wrapped in <html> so long ones wrap inside the label bounds.
        jLabel2.setText("<html>" + m_we_will_now + "</html>");
        jLabel3.setText("<html>" + m_print_queue_name + "</html>");
        // Only the name and address fields are watched; edits to the description do not re-check
        // Next.
        queueName.getDocument().addDocumentListener(this);
        ipAddress.getDocument().addDocumentListener(this);
        configureComponents2();
    }

    /**
     * Proposes a queue name from the selected model unless one is already set.
     */
    public void configureComponents2() {
        String queue = (String) m_parent.getWizardService().get("queuename");
        String model = (String) m_parent.getWizardService().get("selectedfriendlymodelname");
        // A name already stored under queuename is not overwritten, and an empty string counts as
        // unset. The proposal is whatever the parent's myvalidate makes of the model name; a null
        // result leaves the field empty.
        if ((queue == null || queue.isEmpty()) && model != null) {
            String name = m_parent.myvalidate(model);
            queueName.setText(name == null ? "" : name);
        }
    }

    public void showIPfields(boolean show) {
        jLabel5.setVisible(show);
        // The label and the field are hidden together; the field keeps its text while hidden.
        ipAddress.setVisible(show);
    }

    public String getQueueName() {
        return queueName.getText();
    }

    public String getQueueDescription() {
        return queueDesc.getText();
    }

    public String getIPaddress() {
        // The text is trimmed so stray spaces around a typed address do not fail the check below.
        return ipAddress.getText().trim();
    }

    /**
     * Four dot-separated numbers from 0 to 255.
     */
    public boolean isvalidIPaddress() {
        return getIPaddress().matches("((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)");
    }

    public void clearQueueName() {
        queueName.setText("");
    }

    public void clearDescription() {
        queueDesc.setText("");
    }

    public void clearipaddr() {
        ipAddress.setText("");
    }

    public void insertUpdate(DocumentEvent e) {
        // Each insertion or removal re-asks the parent, so Next follows the field contents as they
        // are typed.
        m_parent.getWizardService().setNextButtonEnable(m_parent.isNextButtonEnabled());
    }

    public void removeUpdate(DocumentEvent e) {
        m_parent.getWizardService().setNextButtonEnable(m_parent.isNextButtonEnabled());
    }

    /**
     * Attribute changes do not alter the text, so nothing is re-checked.
     */
    public void changedUpdate(DocumentEvent e) {
    }
}
