/*
 * Works out where the license text for the current locale lives under the AppPath system property,
 * and where the per-user acceptance marker lives. It then reads that text, checks whether the
 * marker exists and creates the marker. The constructor must run first, because it fixes both
 * paths and every other method only reads them.
 */
package melderia.apps.unix.license;

import java.io.File;
import java.io.FileInputStream;
import java.util.Locale;
import java.util.logging.Logger;

import melderia.apps.tools.log.LogFactory;

public class License {
    
    private static final Logger logger = LogFactory.getDefault ();
        
    private static final String def_lang = "en";
    private static final String accept_filename = "license.accept";
    private static final String accept_dir = ".accept";
    
    private String Lang         = null;
    private String LicenseFile  = null;
    private String AcceptLicenseFile = null;
    
    public License () {

        String oem_path;

        // First try uses the full locale string, lowercased: en_US gives folder en_us and file
        // LicenseAgreement_EN_US.txt.
        Lang = Locale.getDefault ().toString ().toLowerCase ();
        
        oem_path = System.getProperty ("AppPath");
        
        LicenseFile = oem_path + "/docs/license/" +
            Lang + "/" + 
            "LicenseAgreement_" + Lang.toUpperCase () + ".txt";
        
        boolean exists = new File (LicenseFile).exists ();
        
        if (!exists) {
            // Fallback to the language alone, for example en, giving en/LicenseAgreement_EN.txt.
            Lang = Locale.getDefault ().getLanguage ();
            LicenseFile = oem_path + "/docs/license/" +
                Lang + "/" + 
                "LicenseAgreement_" + Lang.toUpperCase () + ".txt";
            exists = new File (LicenseFile).exists ();
            // An empty language or a still-missing file selects def_lang; this last path is not
            // checked, so a missing file only shows up later when getLicense returns null.
            if (Lang.equals ("") || !exists) {
                Lang = def_lang;
                LicenseFile = oem_path + "/docs/license/" +
                    Lang + "/" + 
                    "LicenseAgreement_" + Lang.toUpperCase () + ".txt";
            }
        }
        System.out.println ("LicenseFile: " + LicenseFile);
        
        // Marker path is AppPath/.accept/<user.name>.license.accept, so each user accepts
        // separately.
        AcceptLicenseFile = System.getProperty ("AppPath")    +
            "/" + accept_dir                                  +
            "/" + System.getProperty ("user.name")            +
            "." + accept_filename;
    }
    
    /**
     * Returns the whole file as a default-charset string, or null after logging if it cannot be
     * read.
     */
    public String getLicense () {
        
        String contents = null;
        File license = null;
        
        try {
            license = new File (LicenseFile);
        } 
        catch (Exception e) {
            logger.warning ("Unable to open license file: " + LicenseFile);
        }
        
        if (license != null) {
            //--- Load license text from file
            try (FileInputStream f = new FileInputStream (license)) {
                // Sizes the buffer from available() and fills it with a single read.
                byte[] _contents = new byte [f.available ()];
                f.read (_contents);
                contents = new String (_contents);
            }
            catch (Exception e) {
                logger.warning ("Unable to read license file: " + LicenseFile);
            }
        }
        return contents;
    }
    
    /**
     * Any exception during the check is logged and reported as false, so the license is shown
     * again.
     */
    public boolean AcceptLicenseFileExists () {
        
        File accept_file = null;
        boolean exists = false;

        try {
            accept_file = new File (AcceptLicenseFile);
            exists = accept_file.exists ();
        }
        catch (Exception e) {
            logger.warning (
                "Unable to check existence of accept file: " +
                AcceptLicenseFile);
        }
        return exists;
    }
    
    public void createAcceptLicenseFile () {
        File accept_file = null;
        
        System.out.println ("Creating: " + AcceptLicenseFile);
        try {
            accept_file = new File (AcceptLicenseFile);
            // An existing marker is left untouched; failures to create it are logged, not
            // rethrown.
            if (!accept_file.exists ()) {
               accept_file.createNewFile ();
               System.out.println (AcceptLicenseFile + ": created.");
            }
        }
        catch (Exception e) {
            logger.warning ("Unable to create accept file: " + 
                AcceptLicenseFile);
        }
    }
}
