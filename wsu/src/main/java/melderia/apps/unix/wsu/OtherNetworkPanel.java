/*
 * Builds the wizard panel where the user types a network name (SSID) and picks a security mode
 * from a combo box. The constructor lays out a header, an SSID row and a security row. The caller
 * then fills the combo box through securityMode or normalMode, which also ask the parent page
 * whether a RADIUS entry is offered. actionPerformed maps each combo selection to a short code
 * kept in sec, which getsecurityvalue and isRadiusSelected read. Each key release in the SSID
 * field re-checks its length and switches the wizard's Next button on or off.
 */
package melderia.apps.unix.wsu;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.ParseException;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.MaskFormatter;

import melderia.apps.ui.framework.IWizardService;

public class OtherNetworkPanel extends JPanel implements ActionListener {
    private WsuNls props;
    /**
     * Starts as None, so a panel whose combo box has never had a selection reports no security.
     */
    private String sec = "None";
    private IWizardService page;
    private OtherNetworkPage parent;
    /**
     * Only holds the last isRadiusSelected result; it is recomputed from sec on every call.
     */
    private boolean mIsRadius;

    public OtherNetworkPanel(IWizardService page, OtherNetworkPage parent) {
        props = new WsuNls();
        this.page = page;
        this.parent = parent;

        this.setLayout(new BorderLayout());

        // pane and grid must exist before addSSID and addSecurity run, because both put their rows
        // into this shared pane using this shared constraints object; addheader uses its own local
        // pair instead.
        pane = new JPanel(new GridBagLayout());
        grid = new GridBagConstraints();
        JPanel componentPane = new JPanel(new BorderLayout());

        // The header goes straight to this panel's PAGE_START. The SSID row (gridy 0) and the
        // security row (gridy 1) sit in pane, which is pinned to the top of componentPane, so the
        // rows stay packed under the header instead of spreading over the CENTER area.
        addheader();
        addSSID();
        addSecurity();
        componentPane.add(pane, BorderLayout.PAGE_START);
        add(componentPane, BorderLayout.CENTER);

    }

    private void addheader() {
        JPanel pane = new JPanel(new GridBagLayout());
        GridBagConstraints grid = new GridBagConstraints();

        header = new JLabel();
        header.setText(
                props.getNls("wsu.otherNetworkPanel.header"));
        // Makes the header 3 points larger than the default label font.
        header.setFont(
                header.getFont().deriveFont(header.getFont().getSize() + 3.0F));

        grid.fill = GridBagConstraints.HORIZONTAL;
        grid.weightx = 0.5;
        grid.weighty = 0.5;
        grid.gridx = 0;
        grid.gridy = 0;
        grid.insets = new Insets(10, 10, 0, 0);
        grid.anchor = GridBagConstraints.FIRST_LINE_START;
        pane.add(header, grid);

        add(pane, BorderLayout.PAGE_START);
    }

    private void addSSID() {
        Font norm = new Font("Dialog", Font.PLAIN, 12);
        ssidLabel = new JLabel(props.getNls("wsu.summaryPanel.NetworkName") +
                               " : ");
        // style & PLAIN is always 0 because PLAIN is 0, so the label is forced to plain style;
        // adding 0.0F keeps the size but selects the deriveFont(int, float) overload.
        ssidLabel.setFont(ssidLabel.getFont().
                          deriveFont(ssidLabel.getFont().getStyle() &
                                     java.awt.Font.PLAIN,
                                     ssidLabel.getFont().getSize() + 0.0F));

        // fill is set to NONE here and is not reset in addSecurity, so both rows keep their
        // preferred sizes; GridBagLayout copies the constraints on each add, which is why one
        // object can be reused and changed between adds.
        grid.fill = GridBagConstraints.NONE;
        grid.weightx = 0.5;
        grid.weighty = 0.5;
        grid.gridx = 0;
        grid.gridy = 0;
        // The 100-pixel top inset leaves a large gap above the SSID row.
        grid.insets = new Insets(100, 10, 10, 10);
        grid.anchor = GridBagConstraints.LINE_END;
        pane.add(ssidLabel, grid);


        // JFormattedTextField ssid
        JPanel ssidPane = new JPanel(new FlowLayout());
        // The field has no formatter, so it accepts any text; only checkSSID, run on key release,
        // judges it.
        ssid = new JFormattedTextField();
        ssid.setPreferredSize(new Dimension(180,24));
        ssid.setFont(norm);
        ssid.addKeyListener(keylistener);
        ssidPane.add(ssid);

        ssidstatus = new JLabel("Invalid SSID");
        ssidstatus.setForeground(new Color(255,0,0));
        ssidstatus.setFont(ssidstatus.getFont().deriveFont(ssidstatus.getFont().getSize() + 0.0F));
        ssidPane.add(ssidstatus);
        ssidstatus.setVisible(false);

        grid.weightx = 0.5;
        grid.weighty = 0.5;
        grid.gridx = 1;
        grid.gridy = 0;
        grid.insets = new Insets(100, 10, 10, 10);
        grid.anchor = GridBagConstraints.LINE_START;
        pane.add(ssidPane, grid);

    }

    private void addSecurity() {
        securityLabel = new JLabel(props.getNls("wsu.otherNetworkPanel.security") +
                                   " : ");
        securityLabel.setFont(securityLabel.getFont().
                              deriveFont(securityLabel.getFont().getStyle() &
                                         java.awt.Font.PLAIN,
                                         securityLabel.getFont().getSize() +
                                         0.0F));

        grid.weightx = 0.5;
        grid.weighty = 0.5;
        grid.gridx = 0;
        grid.gridy = 1;
        grid.insets = new Insets(10, 10, 10, 10);
        grid.anchor = GridBagConstraints.LINE_END;
        pane.add(securityLabel, grid);

        // JComboBox security
        security = new JComboBox();
        // Registered before any items exist, so every later addItem, removeAllItems or
        // setSelectedIndex that changes the selection reaches actionPerformed and updates sec.
        security.addActionListener(this);
        security.setFont(security.getFont().
                         deriveFont(security.getFont().getStyle() &
                                    java.awt.Font.PLAIN ,
                                    security.getFont().getSize() + 0.0F));
        security.setPreferredSize(new Dimension(265,24));

        grid.weightx = 0.5;
        grid.weighty = 0.5;
        grid.gridx = 1;
        grid.gridy = 1;
        grid.insets = new Insets(10, 10, 10, 10);
        grid.anchor = GridBagConstraints.LINE_START;
        pane.add(security, grid);

    }

    public void actionPerformed(ActionEvent e) {
        // The source is cast to JComboBox, so this listener may only be attached to combo boxes;
        // here it is attached only to security.
        JComboBox cb = (JComboBox)e.getSource();
        String selectedItem = (String)cb.getSelectedItem();
        System.out.println("security selected:"+selectedItem);

        // A null selection, as happens when removeAllItems empties the list, leaves sec unchanged.
        if (selectedItem != null) {
            // Matching is by substring on the displayed labels. The WPA/WPA2 test must come before
            // the WPA2 test, because any label containing WPA/WPA2 also contains WPA2 and would
            // otherwise map to WPA2. A label that matches none of the tests gives None.
            if (selectedItem.contains("WEP"))
                sec = "WEP";
            else if (selectedItem.contains("WPA/WPA2")) {
                sec = "WPAWPA2";
            } else if (selectedItem.contains("WPA2")) {
                sec = "WPA2";
            } else if (selectedItem.contains(props.getNls("wsu.otherNetworkPanel.radius"))) {
                sec = "RADIUS";
            } else {
                sec = "None";
            }
        }
    }

    public boolean isRadiusSelected(){

        if (sec == "RADIUS") {
            mIsRadius = true;
        } else {
            mIsRadius = false;
        }
        return mIsRadius;
    }

    public void setSSIDValue(String ssid) {
        this.ssid.setText(ssid);
    }

    /**
     * Surrounding spaces are stripped, so a name of only spaces comes back empty.
     */
    public String getssidvalue() {
        return ssid.getText().trim();
    }

    public void enableSSID(boolean enable) {
       ssid.setEnabled(enable);
    }

    public String getsecurityvalue() {
        return sec;
    }


    public void ssidsetfocus() {
        ssid.requestFocus();
    }

    /**
     * Rebuilds the security list and preselects the entry for the given mode, which also updates
     * sec through actionPerformed. The parameters shadow the ssid and sec fields, so setSSIDValue
     * is what reaches the text field.
     */
    public void securityMode(String ssid, String sec) {
        setSSIDValue(ssid);
        enableSSID(true);

        // Emptied first so that repeated calls do not duplicate entries.
        security.removeAllItems();

        security.addItem(props.getNls("wsu.otherNetworkPanel.none"));
        security.addItem(props.getNls("wsu.otherNetworkPanel.wep"));
        security.addItem(props.getNls("wsu.otherNetworkPanel.wpa2"));
        security.addItem(props.getNls("wsu.otherNetworkPanel.wpawpa2"));

        // Accepted codes are None, WEP, WPA (index 2, the wpa2 entry), WPA/WPA2 and, when offered,
        // RADIUS. Any other value leaves the first entry in place, which was selected
        // automatically when it was added to the empty list.
        if (sec.equals("None")) {
            security.setSelectedIndex(0);
        }else if (sec.equals("WEP")) {
            security.setSelectedIndex(1);
        }else if (sec.equals("WPA")) {
            security.setSelectedIndex(2);
        }else if (sec.equals("WPA/WPA2")) {
            security.setSelectedIndex(3);
        }

        // RADIUS is appended as index 4 only when the parent is standalone or allows advanced
        // setup; otherwise a RADIUS mode cannot be preselected and the first entry stays selected.
        if ( parent.getStandAloneStatus() || parent.allowAdvancedSetup() ) {
            security.addItem(props.getNls("wsu.otherNetworkPanel.radius"));
            if (sec.equals("RADIUS")) {
                security.setSelectedIndex(4);
            }
        }
    }

    /**
     * Resets the panel for a fresh entry: empty SSID, default header text, and a rebuilt list
     * whose first entry becomes selected, so sec follows that entry through actionPerformed.
     */
    public void normalMode() {
        setSSIDValue("");
        enableSSID(true);

        header.setText(
                props.getNls("wsu.otherNetworkPanel.header"));
        // Adding 0.0F keeps the size that addheader already enlarged, rather than adding another 3
        // points.
        header.setFont(header.getFont().deriveFont(header.
                getFont().getSize() + 0.0F));

        security.removeAllItems();
        security.addItem(props.getNls("wsu.otherNetworkPanel.none"));
        security.addItem(props.getNls("wsu.otherNetworkPanel.wep"));
        security.addItem(props.getNls("wsu.otherNetworkPanel.wpa2"));
        security.addItem(props.getNls("wsu.otherNetworkPanel.wpawpa2"));

        if ( parent.getStandAloneStatus() || parent.allowAdvancedSetup() ) {
            security.addItem(props.getNls("wsu.otherNetworkPanel.radius"));
            security.setFont(security.getFont().deriveFont(security.
                    getFont().getSize() + 0.0F));
        }
    }

    /**
     * A malformed mask ends the whole process with exit status -1, so any formatter this returns
     * is non-null.
     */
    protected MaskFormatter createFormatter(String s) {
          MaskFormatter formatter = null;
          try {
                  formatter = new MaskFormatter(s);
              } catch (ParseException exc) {
                  System.err.println("formatter is bad: " + exc.getMessage());
                  System.exit(-1);
              }
          return formatter;
      }


  // enables the Next button only while the SSID is valid
  KeyAdapter keylistener = new KeyAdapter () {
        public void keyReleased(KeyEvent ke) {
            if (ke.getSource() == ssid) {
              // The text is trimmed before checking, so a field holding only spaces counts as
              // empty and disables Next.
              String essid = ssid.getText().trim();
              if (checkSSID(essid)) {
                  page.setNextButtonEnable(true);
              }else{
                  page.setNextButtonEnable(false);
              }
          }
       }
   };

   /**
    * Accepts lengths 1 through 32 only; for example, an empty string or a 33-character name fails.
    * This method does not trim, so callers pass trimmed text.
    */
   public boolean checkSSID(String essid) {
            boolean bIsValid = false;

            if((essid.length() > 0) && (essid.length() < 33)){
                bIsValid = true;
            }
            return bIsValid;
  }



    /**
     * Shared layout target and constraints for addSSID and addSecurity; the constructor must set
     * them before those methods run.
     */
    private JPanel pane;
    private GridBagConstraints grid;
    private JLabel ssidLabel;
    private  JFormattedTextField ssid;
    private JLabel securityLabel;
    private JLabel ssidstatus;
    private JComboBox security;
    private JLabel header;

}
