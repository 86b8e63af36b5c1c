/*
 * Wizard page with a null-layout panel holding a bold header, an instruction and a
 * single-selection list of queue names, which are read from Cups once, on the first activation.
 * Next is enabled only while a queue is selected; this is checked on each activation and after
 * each selection change. On finish, the selected name is passed to toolsProxy.lpAdmin_deleteQueue.
 */
package melderia.apps.printerutility;

import java.awt.Font;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import melderia.apps.tools.cups.Cups;
import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * Only page of the delete-queue wizard: lists the CUPS queues, Finish deletes the selected one.
 */
public class DeleteQueue extends WizardPageAdapter {
    /**
     * The random suffix makes the identifier differ in each run, so it can only be referenced
     * through this field.
     */
    public static String IDENTIFIER = "melderia.apps.ui.printerutility.DeleteQueue:" + UUID.randomUUID().toString();
    private boolean bActivated = false;
    private JList<String> queueList = new JList<>(new DefaultListModel<>());

    public DeleteQueue() {
        super(IDENTIFIER);
    }

    public void onWizardPageActivate() {
        if (!bActivated) {
            bActivated = true;
            ResourceBundle bundle = ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle");
            JPanel panel = new JPanel(null);
            JLabel header = new JLabel("<html>" + bundle.getString("Delete_Printer_Queue") + "</html>");
            // The header uses the label's font made bold and three points larger; the instruction
            // below uses the plain style.
            header.setFont(header.getFont().deriveFont(header.getFont().getStyle() | Font.BOLD, header.getFont().getSize() + 3));
            header.setBounds(10, 10, 600, 40);
            panel.add(header);
            JLabel text = new JLabel("<html>" + bundle.getString("Select_the_printer_queue_to_delete") + "</html>");
            text.setFont(text.getFont().deriveFont(text.getFont().getStyle() & ~Font.BOLD));
            text.setBounds(10, 55, 600, 30);
            panel.add(text);
            JScrollPane scroll = new JScrollPane(queueList);
            scroll.setBounds(10, 95, 610, 220);
            panel.add(scroll);
            add(panel);

            queueList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            // Every selection change re-evaluates isNextButtonEnabled, so clearing the selection
            // disables Next again.
            queueList.addListSelectionListener(e -> getWizardService().setNextButtonEnable(isNextButtonEnabled()));
            // the array has a null entry for every lpstat line that named no queue
            String[] queues = Cups.getAllPrinterQueueNames();
            // A null array leaves the list empty, and Next then stays disabled.
            if (queues != null) {
                for (String q : queues) {
                    if (q != null)
                        ((DefaultListModel<String>) queueList.getModel()).addElement(q);
                }
            }
        }
        // This runs on every activation because the list keeps its selection between visits.
        getWizardService().setNextButtonEnable(isNextButtonEnabled());
    }

    public void onFinish() {
        // Without a selection, nothing is deleted.
        String queue = queueList.getSelectedValue();
        if (queue != null)
            toolsProxy.lpAdmin_deleteQueue(queue);
    }

    @Override
    public Object getWizardPageIdentifier() {
        return IDENTIFIER;
    }

    public boolean isNextButtonEnabled() {
        // getSelectedIndex returns -1 when nothing is selected.
        return queueList.getSelectedIndex() >= 0;
    }

    public boolean isBackButtonVisible() {
        return false;
    }

    public boolean isHelpButtonVisible() {
        return false;
    }

    public Object getHelp() {
        return "help topic";
    }

    public int getButtonFocus() {
        return NEXT_BUTTON;
    }
}
