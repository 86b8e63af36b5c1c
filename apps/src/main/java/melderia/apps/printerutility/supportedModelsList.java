/*
 * Shows a single-selection scrolling list of model names inside a fixed-size panel. The list is
 * reached through getJList.
 */
package melderia.apps.printerutility;

import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import melderia.apps.tools.config.ProductConfig;
import melderia.apps.tools.config.ReleaseConfig;

//A Class for displaying a list of supported models.
// Starts with a static placeholder list that initsupportedmodels() replaces.
public class supportedModelsList extends JPanel {
    private JList jList1;
    private JScrollPane jScrollPane1;

    public supportedModelsList() {
        initComponents();
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jList1 = new JList<>();

        // With no layout manager, the scroll pane shows only because of the explicit bounds set
        // below.
        setLayout(null);

        jList1.setModel(new AbstractListModel() {
            String[] strings = { "Funai Series Model1", "Funai Series Model2" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        // Only one model can be selected at a time.
        jList1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(jList1);

        add(jScrollPane1);
        jScrollPane1.setBounds(0, 0, 620, 100);
    }

    public JList getJList() {
        return this.jList1;
    }
    
    //Fills the list with the friendly names of the configured products,
    // skipping duplicates.
    public void initsupportedmodels()
    {
        List<ProductConfig> products = ReleaseConfig.getProducts();
        
        // The empty model is attached before filling, so the list shows no entries if there are no
        // products.
        DefaultListModel model = new DefaultListModel<>();
        
        jList1.setModel(model);
        
        for(ProductConfig prod : products)
        {
            String fn = prod.getFriendlyName();
            // Prints every name to standard output, including duplicates that are not added.
            System.out.println("SUPPORTS: " + fn);
            
            // Compares by equals, so two products with the same friendly name appear only once, in
            // first-seen order.
            if(!model.contains(fn))
            {
                model.addElement(fn);
            }
        }
    }
}
