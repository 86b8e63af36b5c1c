/*
 * Shows ten of the Printer Utility wizard pages in turn for about one second each.
 * initializeScreens switches on simulation mode, fills two parallel arrays with the pages and
 * their printable names, and adds every page to one shared wizard. main then runs showScreen,
 * delay and closeScreen once for each index.
 */
package melderia.apps.printerutility;

import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import melderia.apps.ui.framework.Wizard;
import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * Shows the Printer Utility wizard pages one after another in simulation mode.
 *
 *
 */
public class PrinterUtilityTest {

    static Random rn = new Random();

    /**
     * getRandomLang draws one of these five codes with equal chance.
     */
    private static String[] m_languages = {
    "fr",
               "it",
               "de",
               "es",
               "en"};

    private static Wizard m_wizard =  new Wizard("PrinterUtility Test");

    public static String getRandomLang() {
        return m_languages[rn.nextInt(m_languages.length)];
    }

    /**
     * m_pageName has the same length as m_page, so index i holds the name of page i; getPages
     * reports this length of 10.
     */
    static WizardPageAdapter []m_page = new WizardPageAdapter[10];
    static String []m_pageName = new String[m_page.length];

    /**
     * Makes page iScreen current, prints its name, enables next and passes false to showModal.
     * iScreen must be 0 to 9, or the array access throws.
     */
    public static void showScreen(int iScreen) {
        m_wizard.setCurrentWizardPage( m_page[iScreen].getWizardPageIdentifier());
        System.out.println( m_pageName[iScreen]);
        m_wizard.setNextButtonEnable( true);
        m_wizard.showModal( false);
    }
    
    public static void closeScreen() {
        m_wizard.close();
    }
    
    public static int getPages(){
        return m_page.length;
    }
    
    public static void delay( int seconds)
    {
        try
        {
            // Takes whole seconds, so delay(1) sleeps 1000 ms. If the sleep is interrupted, the
            // exception is logged at SEVERE level and the method returns early.
            Thread.sleep(seconds*1000);
        } catch (InterruptedException ex) {
            Logger.getLogger(PrinterUtilityTest.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public static void initializeScreens()
    {
            // Simulation must be on before the pages activate: when it is set, the shown pages
            // disable back and next, and the USB selection page skips printer discovery.
            GlobalState.getInstance().setSimulation(true);
            m_page[0] = new SelectConnectionType() ;
            m_pageName[0] = "SelectConnectionType";

            m_page[1] = new MatchWifiIndicatorPU() ;
            m_pageName[1] = "MatchWifiIndicatorPU" ;

            m_page[2] = new ConnectUsbCable() ;
            m_pageName[2] = "ConnectUsbCable" ;

            m_page[3] = new ConnectEthernetCable() ;
            m_pageName[3] = "ConnectEthernetCable" ;

            m_page[4] = new PrinterSelectionUsb() ;
            m_pageName[4] = "PrinterSelectionUsb" ;
            
            m_page[5] = new PrinterSelectionNetwork() ;
            m_pageName[5] = "PrinterSelectionNetwork" ;

            m_page[6] = new PrinterSelectionAll() ;
            m_pageName[6] = "PrinterSelectionAll" ;

            m_page[7] = new PrinterQueueSettings() ;
            m_pageName[7] = "PrinterQueueSettings" ;

            m_page[8] = new Congratulations() ;
            m_pageName[8] = "Congratulations" ;

            m_page[9] = new OffWiFiIndicator() ;
            m_pageName[9] = "OffWiFiIndicator" ;

            for(int i = 0; i < m_page.length; i++)
                m_wizard.addWizardPage( m_page[i]);
    }
    
    public static void main(String[] args) {

            initializeScreens();
            // The loop bound of 10 matches the array length, so every page is shown once, in array
            // order.
            for(int i = 0; i < 10; i++) {
                    showScreen(i);
                    delay( 1);
                    closeScreen();
            }

        System.exit(0); //exit all now when finished with wizard dialog
    }
}
