/*
 * A JPanel with a BorderLayout that shows one banner image in its NORTH region. The constructor
 * flag picks the small header image. Otherwise the full ribbon image is chosen from the
 * manufacturer string in ReleaseConfig.
 */
package melderia.apps.ui.framework;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class LxkPanel extends javax.swing.JPanel{
    
    private java.awt.BorderLayout layout;
    private JLabel logo;
    private boolean isSmallHeader = false;

    public LxkPanel (){
        // The no-argument form gives the full-size banner.
        this(false);
    }
    public LxkPanel (boolean isSmall){
        this.isSmallHeader =isSmall;
        // The layout must be installed before the banner is added, because the banner is placed
        // with a BorderLayout constraint.
        initializePanelLayout ();
        initializeBanner();
        
    }
    
    private void initializePanelLayout (){
        layout = new java.awt.BorderLayout ();
        setLayout (layout);
    }

    private void initializeBanner (){
        if (!isSmallHeader){
            String manufacturer = melderia.apps.tools.config.ReleaseConfig.getManufacturer();
            // A null manufacturer, or any value other than the two accepted spellings, falls
            // through to the generic ribbon.
            if (manufacturer != null && (manufacturer.equals("Lexmark") || manufacturer.equals("LEXMARK")))
                logo = new JLabel (new ImageIcon (getClass().getResource("/melderia/apps/ui/framework/images/ribbon.png")));
            else
                logo = new JLabel (new ImageIcon (getClass().getResource("/melderia/apps/ui/framework/images/ribbon_generic.png")));
        }else
            logo = new JLabel (new ImageIcon (getClass().getResource("/melderia/apps/applistmanager/images/header.png")));
        add(logo,java.awt.BorderLayout.NORTH);
    }
}
