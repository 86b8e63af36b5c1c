package melderia.apps.unix.license;

import java.awt.event.ActionListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

/**
 * Fixed-size panel with a heading, a read-only license text area and an agree checkbox.
 */
public class LicensePanel extends javax.swing.JPanel
{
    public static final String AGREE_COMMAND = "AGREE_COMMAND";
    private ResourceBundle res;
    private boolean useDefStrings = false;

    /** Creates new form LicensePanel */
    public LicensePanel()
    {
        initComponents();
        // LicensePage checks the event's action command against AGREE_COMMAND to tell checkbox
        // events apart.
        Agree.setActionCommand(AGREE_COMMAND);
        try 
        {
            // If the bundle is missing, res stays null and useDefStrings keeps the English texts
            // set in initComponents.
            res = ResourceBundle.getBundle("melderia/apps/ui/printerutility/resources/bundle");
            useDefStrings = false;
            System.out.println("Using localized strings...");
        } 
        catch (MissingResourceException e) 
        {
            res = null;
            useDefStrings = true;
            System.out.println("Using default strings...");
        }
    }

    public void addActionListener(ActionListener l)
    {
        Agree.addActionListener(l);
    }

    public boolean AgreeIsSelected()
    {
        return Agree.isSelected();
    }

    public void setLicenseTextContents(String contents)
    {
        LicenseText.setText(contents);
    }
    
    public void localizeControlsText()
    {
        // The guard keeps res from being used when it is null. getString throws
        // MissingResourceException if a key is absent from the bundle.
        if(!useDefStrings)
        {
            Agree.setText(res.getString("I_agree_to_this_license_agreement"));
            Label.setText(res.getString("License_Agreement"));
        }
    }
    
    /**
     * Enables or disables the checkbox and the text area together.
     */
    public void enableControls(boolean status)
    {
        Agree.setEnabled(status);
        LicenseText.setEnabled(status);
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        Label = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        LicenseText = new javax.swing.JTextArea();
        Agree = new javax.swing.JCheckBox();

        // Minimum, maximum and preferred sizes are all 665x425, so the container keeps the panel
        // at that size.
        setMaximumSize(new java.awt.Dimension(665, 425));
        setMinimumSize(new java.awt.Dimension(665, 425));
        setPreferredSize(new java.awt.Dimension(665, 425));
        // The heading is bold and 6 points larger than the label's default font size.
        Label.setFont(Label.getFont().deriveFont(Label.getFont().getStyle() | java.awt.Font.BOLD, Label.getFont().getSize()+6));
        Label.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        Label.setText("License Agreement");
        Label.setAutoscrolls(true);
        Label.setName("header");

        LicenseText.setColumns(20);
        // The text is read-only and wraps at word boundaries, so long lines scroll only
        // vertically.
        LicenseText.setEditable(false);
        LicenseText.setFont(LicenseText.getFont());
        LicenseText.setLineWrap(true);
        LicenseText.setRows(5);
        LicenseText.setWrapStyleWord(true);
        jScrollPane1.setViewportView(LicenseText);

        Agree.setFont(Agree.getFont());
        Agree.setText("I agree to this license agreement.");
        Agree.setName("checkbox");
        Agree.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 619, GroupLayout.PREFERRED_SIZE)
                    .addComponent(Label, GroupLayout.DEFAULT_SIZE, 641, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(Label, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 214, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGap(114, 114, 114))
        );
    }


    // Variables declaration
    private javax.swing.JCheckBox Agree;
    private javax.swing.JLabel Label;
    private javax.swing.JTextArea LicenseText;
    private javax.swing.JScrollPane jScrollPane1;

}
