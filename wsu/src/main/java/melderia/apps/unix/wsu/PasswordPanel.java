/*
 * Builds the wizard panel where the user enters the network key or passphrase for the security
 * mode stored under SECURITY in the wizard service. Labels start blank and are filled by
 * setPasswordLabel, which needs SECURITY to be set first. The same value drives checkPassword,
 * which the key listener calls on every key release to switch the Next button on or off. A check
 * box toggles between masked and plain display of the typed characters.
 */
package melderia.apps.unix.wsu;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import melderia.apps.ui.framework.IWizardService;

public class PasswordPanel extends JPanel implements ItemListener {
        private WsuNls props;
        private IWizardService page;

        public PasswordPanel(IWizardService page) {
                props = new WsuNls();
        this.page = page;
        setLayout(new BorderLayout());

        // Created before the add methods run, because all of them place their rows into this one
        // pane through the shared constraints.
        pane = new JPanel(new GridBagLayout());
        grid = new GridBagConstraints();

        addheader();
        addpasswd();
        addshowpasswd();
        add(pane, BorderLayout.PAGE_START);
        }
    private void addheader(){
    header = new JLabel();
    header.setFont(header.getFont().deriveFont(header.getFont().getSize()+3.0F));
    grid.fill = GridBagConstraints.HORIZONTAL;
    grid.weightx = 0.5;
    grid.weighty = 0.5;
    grid.gridx = 0;
    grid.gridy = 0;
    // The header spans both columns. Each later row resets gridwidth to 1, since the shared
    // constraints would otherwise carry the 2 forward.
    grid.gridwidth = 2;
    grid.insets = new Insets(10,10,0,0);
    grid.anchor = GridBagConstraints.FIRST_LINE_START;
    pane.add(header,grid);

    }
    private void addpasswd (){
        Font norm = new Font("Dialog", Font.PLAIN, 12);
        // The label and the header start without text; setPasswordLabel supplies it later.
        passwdlabel = new JLabel();
        passwdlabel.setFont(passwdlabel.getFont().deriveFont(passwdlabel.
                    getFont().getStyle() & java.awt.Font.PLAIN,
            passwdlabel.getFont().getSize() + 0.0F));
        grid.fill = GridBagConstraints.NONE;
        grid.weightx=0.5;
        grid.weighty=0.5;
        grid.gridx=0;
        grid.gridy=1;
        grid.gridwidth=1;
        grid.insets = new Insets(100,10,10,10);
        grid.anchor = GridBagConstraints.FIRST_LINE_END;
        pane.add(passwdlabel,grid);
                passwd = new JPasswordField();
        passwd.setPreferredSize(new Dimension(180,24));
        passwd.setFont(norm);
        // The bullet echo keeps the characters masked until the check box is ticked.
        passwd.setEchoChar('\u2022');
        passwd.enableInputMethods(true);
        passwd.addKeyListener(keylistener);
        grid.fill =GridBagConstraints.NONE;
        grid.weightx=0.5;
        grid.weighty=0.5;
        grid.gridx=1;
        grid.gridy=1;
        grid.gridwidth=1;
        grid.insets = new Insets(100,10,10,10);
        grid.anchor = GridBagConstraints.FIRST_LINE_START;
        pane.add(passwd,grid);


    }

    private void addshowpasswd(){
        showPasswd =  new JCheckBox(props.getNls("wsu.passwordPanel.ShowPassword"));
        showPasswd.setFont(showPasswd.getFont().deriveFont(showPasswd.getFont()
            .getStyle() & java.awt.Font.PLAIN, showPasswd.getFont().getSize() + 0.0F));
        // Lets the S mnemonic toggle the box from the keyboard.
        showPasswd.setMnemonic(KeyEvent.VK_S);
        showPasswd.addItemListener(this);
        grid.fill= GridBagConstraints.NONE;
        grid.weightx=0.5;
        grid.weighty=0.5;
        grid.gridx=1;
        grid.gridy=2;
        grid.gridwidth=1;
        grid.insets = new Insets(0,10,10,10);
        grid.anchor = GridBagConstraints.FIRST_LINE_START;
        pane.add(showPasswd,grid);
    }
    // enables the Next button only while the password is valid
  KeyAdapter keylistener = new KeyAdapter () {
        public void keyReleased(KeyEvent ke) {
            if (ke.getSource() == passwd) {
          String pass = new String(passwd.getPassword());
          if (checkPassword(pass)) {
              page.setNextButtonEnable(true);
          }else{
              page.setNextButtonEnable(false);
          }
      }
        }
   };
        private JPanel pane;
        private JCheckBox showPasswd;
        private GridBagConstraints grid;
        private JPasswordField passwd;
        private JLabel passwdlabel;
    private JLabel header;
    private JLabel errormsg;

    public void itemStateChanged(ItemEvent e){
            if (e.getStateChange()==ItemEvent.DESELECTED) {
                passwd.setEchoChar('\u2022');
            }else {
                // An echo char of 0 makes the password field show the text as typed; deselecting
                // the box restores the bullet.
                passwd.setEchoChar((char)0);
            }
        }

        public String getPassword() {
            return new String(passwd.getPassword());
        }

        /**
         * Sets the label, header and check box text for the current SECURITY value. Returns 7 for
         * WEP, 6 for WPA2 or any other value containing WPA, and 0 otherwise, in which case no
         * text changes. SECURITY must be set, or the equals call throws.
         */
        public int setPasswordLabel(){
            int result = 0;
            String security = (String) page.get("SECURITY");
            System.out.println("seucrity is"+ security);
            if(security.equals("WEP")){
                result += 7;
                passwdlabel.setText(props.getNls("wsu.passwordPanel.key") + " : ");
                header.setText(props.getNls("wsu.passwordPanel.headerkey"));
                showPasswd.setText(props.getNls("wsu.passwordPanel.showWEP"));
            }else if(security.equals("WPA2")){
                result += 6;
                passwdlabel.setText(props.getNls("wsu.passwordPanel.wpa2password") + " : ");
                header.setText(props.getNls("wsu.passwordPanel.headerpassword"));
                showPasswd.setText(props.getNls("wsu.passwordPanel.showWPA"));
            }else if (security.contains("WPA")) {
                result += 6;
                passwdlabel.setText(props.getNls("wsu.passwordPanel.wpawpa2password")
                                    + " : ");
                header.setText(props.getNls("wsu.passwordPanel.headerpassword"));
                showPasswd.setText(props.getNls("wsu.passwordPanel.showWPA"));
            }

            return result;
        }

      public boolean checkPassword(String pass) {
            // The mode is read again on each call, so the rule always follows the current SECURITY
            // value, which must not be null.
            String security = (String) page.get("SECURITY");
            if (security.equals("WEP")) {
                // WEP accepts 5 or 13 characters from space through ÿ, or 10 or 26 hex digits. For
                // example, 0123456789 passes as 10 hex digits, while abcdefghij fails because g to
                // j are not hex and 10 is not a character-key length.
                if ((((pass.length() == 5) || (pass.length() == 13)) && pass.matches("[ -ÿ]*"))|| ((pass.length() == 10) && pass.matches("[0-9A-Fa-f]*")) || ((pass.length() == 26) && pass.matches("[0-9A-Fa-f]*"))){
                    return true;
                }
            }else {
                // Every other mode accepts 8 to 63 characters of any kind, or exactly 64
                // characters if all are hex digits. For example, 7 characters fail, and a
                // 64-character string with one non-hex letter fails.
                if ((pass.length() > 7) && ((pass.length() < 64)||((pass.length() < 65) &&   pass.matches("[0-9A-Fa-f]*")))) {
                    return true;
                }
            }

            return false;
        }

    public void passwdsetfocus(){
        // Selecting all lets new typing replace the previous entry.
        passwd.requestFocus();
        passwd.selectAll();
    }
}
