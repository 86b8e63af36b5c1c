/*
 * Builds the welcome screen as three localized text labels (a heading, a subheading and a details
 * message) stacked in one column. The constructor creates the text source and the inner grid pane,
 * then runs the three add methods in row order. They share one constraints object, resetting each
 * field they use before adding their label. The pane finally goes at the top of the outer border
 * layout.
 */
package melderia.apps.printerutility;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;

import melderia.apps.tools.log.LogFactory;
import melderia.apps.unix.wsu.WsuNls;

public class WelcomePanelWSU extends JPanel {
    private WsuNls props;
    private Logger mLogger = LogFactory.getDefault(); 
    private GridBagConstraints grid;
    private JPanel pane;
    
    /**
     * The text source and grid must exist before the add methods run, because each of them reads
     * both.
     */
    public WelcomePanelWSU() {
        //Top Area
        props = new WsuNls();
        setLayout(new BorderLayout ());
        pane = new JPanel(new GridBagLayout());
        grid = new GridBagConstraints();
        addheader();
        addsubheader();
        addmessage();
        
        // At PAGE_START the pane keeps its preferred height, so the labels stay at the top instead
        // of stretching down the page.
        add( pane, java.awt.BorderLayout.PAGE_START );
        
        
    }

    private void addheader() {
        JLabel welcomeLabel = new JLabel(props.getNls("wsu.welcomePanel.welcome"));

        // Enlarges the heading by three points over the default label font, for example 12 to 15.
        welcomeLabel.setFont(welcomeLabel.getFont().deriveFont(welcomeLabel.getFont().getSize()+3f));
        
        grid.fill = GridBagConstraints.HORIZONTAL;
        grid.weightx = .5;
        grid.weighty = .5;

        grid.gridx = 0;
        grid.gridy = 0;

        // A 10-pixel margin on top, left and right, with none below, so the subheading sits close
        // underneath.
        grid.insets = new Insets(10,10,0,10);
        grid.anchor = GridBagConstraints.FIRST_LINE_START;
        pane.add(welcomeLabel, grid);
    }
    
    
    private void addsubheader() {
        JLabel subLabel = new JLabel(props.getNls("wsu.welcomePanel.subheader"));
 
        // Font.PLAIN is zero, so the bitwise AND always yields plain style, and adding 0f keeps
        // the current size.
        subLabel.setFont(subLabel.getFont().deriveFont(subLabel.getFont().getStyle() & Font.PLAIN, subLabel.getFont().getSize()+0f));
        
        grid.fill = GridBagConstraints.HORIZONTAL;
        grid.weightx = .5;
        grid.weighty = .5;

        grid.gridx = 0;
        // Rows 0, 1 and 2 are set by the three add methods, which stacks the labels in call order.
        grid.gridy = 1;

        grid.insets = new Insets(10,10,0,10);
        grid.anchor = GridBagConstraints.FIRST_LINE_START;
        pane.add(subLabel, grid);
    }
    
    private void addmessage() {
        JLabel welcomeMessage = new JLabel();
        welcomeMessage.setText(props.getNls("wsu.welcomePanel.details"));
        
        welcomeMessage.setFont(welcomeMessage.getFont().deriveFont(welcomeMessage.getFont().getStyle() & Font.PLAIN,welcomeMessage.getFont().getSize()+0f));
        welcomeMessage.setHorizontalTextPosition(JLabel.LEADING);
        
        grid.fill = GridBagConstraints.HORIZONTAL;
        grid.weightx = .5;
        grid.weighty = .5;

        grid.gridx = 0;
        grid.gridy = 2;

        // The 30-pixel top inset sets the details message further apart from the two headings than
        // they are from each other.
        grid.insets = new Insets(30,10,10,10); 
        grid.anchor = GridBagConstraints.FIRST_LINE_START;
        pane.add(welcomeMessage, grid);
        
    }
}
