/*
 * Builds the last wizard panel: a large heading, a centered message and a checkbox, each placed at
 * fixed bounds on a null layout. The constructor fills them with plain bundle texts.
 * myinitcomponents then sets the same texts wrapped in <html>, and it picks the message variant
 * from the manufacturer string in ReleaseConfig. It writes to fields that initComponents creates,
 * so it can only run after construction. The owning page reads the user's choice through
 * launchMaintGui.
 */
package melderia.apps.printerutility;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import melderia.apps.tools.config.ReleaseConfig;

public class CongratulationsPanel extends JPanel
{
    private Congratulations m_parent;

    /**
     * A new JCheckBox starts unselected and initComponents never selects it, so this returns false
     * until the user ticks the box.
     */
    public boolean launchMaintGui()
    {
        return this.jCheckBox1.isSelected();
    }
    
    /**
     * Creates new form CongratulationsPanel
     */
    public CongratulationsPanel(Congratulations parent) 
    {
        m_parent = parent;
        initComponents();
    }
    
    /**
     * Sets the localized texts; the message depends on the manufacturer.
     */
    public void myinitcomponents()
    {              
       // The bundle name matches the one initComponents uses, so the keys below resolve the same
       // way.
       java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle");
           
        jLabel1.setText("<html>" + bundle.getString("Congratulations") + "</html>");
        String message = bundle.getString("Your_printer_is_now_ready_to_use_Use_the_printer_maintenance_utility");
        
        // The branches are tried in order and the first match wins: equals needs the exact,
        // case-sensitive name, while contains accepts any string that holds the fragment. A name
        // matching none keeps the default message set just above.
        if (ReleaseConfig.getManufacturer().equals("Dell"))
            message = bundle.getString("Your_printer_is_now_ready_to_use_Use_the_printer_maintenance_utility_Dell");
        else if (ReleaseConfig.getManufacturer().contains("KODAK"))               
           message = bundle.getString("Your_printer_is_now_ready_to_use_Use_the_printer_maintenance_utility_Kodak");
        else if (ReleaseConfig.getManufacturer().equals("PRINK"))
           message = bundle.getString("Your_printer_is_now_ready_to_use_Use_the_printer_maintenance_utility_Prink");
        else if (ReleaseConfig.getManufacturer().contains("Ecoly"))
           message = bundle.getString("Your_printer_is_now_ready_to_use_Use_the_printer_maintenance_utility_Ecoly");
        else if (ReleaseConfig.getManufacturer().equals("Printer"))
           message = bundle.getString("Your_printer_is_now_ready_to_use_Use_the_printer_maintenance_utility_Generic");
           
        // The <html> wrapper lets the JLabel wrap a long message inside its fixed 670x90 parent
        // instead of cutting it off on one line.
        this.jLabel2.setText("<html>" + message + "</html>");
        
        jCheckBox1.setText("<html>" +   bundle.getString("Launch_Printer_Setup") + "</html>");
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jCheckBox1 = new JCheckBox();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jPanel2 = new JPanel();
        jLabel2 = new JLabel();

        // With a null layout each child shows only where its setBounds puts it; the 665x425
        // preferred size is the only size enclosing containers learn.
        setPreferredSize(new Dimension(665, 425));
        setLayout(null);

        // Masking with ~Font.BOLD clears only the bold bit and keeps any other style bits of the
        // look-and-feel font.
        jCheckBox1.setFont(jCheckBox1.getFont().deriveFont(jCheckBox1.getFont().getStyle() & ~Font.BOLD));
        java.util.ResourceBundle bundle =  java.util.ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle"); // NOI18N
        jCheckBox1.setText(bundle.getString("Launch_Printer_Setup")); // NOI18N
        add(jCheckBox1);
        jCheckBox1.setBounds(80, 250, 530, 22);

        jPanel1.setLayout(new GridBagLayout());

        // The heading keeps its family, drops bold, and grows by 10 points over the default size.
        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getStyle() & ~Font.BOLD, jLabel1.getFont().getSize()+10));
        jLabel1.setText(bundle.getString("Congratulations")); // NOI18N
        // Default GridBagConstraints center the single label in the 650x60 panel.
        jPanel1.add(jLabel1, new GridBagConstraints());

        add(jPanel1);
        jPanel1.setBounds(0, 60, 650, 60);

        jLabel2.setFont(jLabel2.getFont().deriveFont(jLabel2.getFont().getStyle() & ~Font.BOLD));
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText(bundle.getString("Your_printer_is_now_ready_to_use_Use_the_printer_maintenance_utility")); // NOI18N
        // jPanel2 keeps JPanel's default centered FlowLayout, which together with CENTER alignment
        // keeps the message centered.
        jPanel2.add(jLabel2);

        add(jPanel2);
        jPanel2.setBounds(10, 140, 670, 90);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JCheckBox jCheckBox1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    // End of variables declaration//GEN-END:variables
}
