package melderia.apps.ui.framework;

import java.awt.Frame;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * A dialog that shows a web page. It opens as soon as it is built. The page is fetched off the
 * event thread; until it arrives, or when it cannot be fetched, the dialog shows the address.
 */
public class WebBrowser extends JDialog
{
    private JEditorPane page = new JEditorPane ();

    public WebBrowser (Frame parent, boolean modal, final String url)
    {
        super (parent, url, modal);
        page.setEditable (false);
        page.setText (url);
        getContentPane ().add (new JScrollPane (page));
        setDefaultCloseOperation (DISPOSE_ON_CLOSE);
        setSize (800, 600);
        setLocationRelativeTo (null);

        Thread loader = new Thread (() -> {
            try {
                URLConnection connection = new URL (url).openConnection ();
                connection.setConnectTimeout (10000);
                connection.setReadTimeout (10000);
                final String type = connection.getContentType ();
                final String text;
                try (InputStream in = connection.getInputStream ()) {
                    text = new String (in.readAllBytes (), StandardCharsets.UTF_8);
                }
                SwingUtilities.invokeLater (() -> {
                    page.setContentType (type != null && type.startsWith ("text/html") ? "text/html" : "text/plain");
                    page.setText (text);
                    page.setCaretPosition (0);
                });
            }
            catch (Exception e) {
                // No network or no such page: the address stays on show.
            }
        });
        loader.setDaemon (true);
        loader.start ();
        setVisible (true);
    }
}
