package melderia.apps.printerutility;

import java.util.UUID;

import javax.swing.JFrame;

import melderia.apps.tools.config.ProductConfig;
import melderia.apps.tools.config.ReleaseConfig;
import melderia.apps.tools.os.PathFinder;
import melderia.apps.tools.os.ProductSpecific;
import melderia.apps.ui.framework.WebBrowser;
import melderia.apps.ui.framework.WizardPageAdapter;

/**
 * Wizard page offering the product registration on the web.
 *
 */
public class ProductRegistration extends WizardPageAdapter {

    private ProductRegistrationPanel2 mainPanel;
    private boolean bActivated = false;
    /**
     * Never reassigned in this class, so Next always leads to Congratulations.
     */
    private String next_page = Congratulations.IDENTIFIER; // default

    public static String IDENTIFIER = "melderia.apps.ui.printerutility.ProductRegistration:" + UUID.randomUUID().toString();

    public ProductRegistration() {
        super(IDENTIFIER);
    }


    /**
     * Opens the registration page of the selected model when web registration was chosen.
     */
    public void onNext() {

        // Only the exact value "yes" opens the registration page; null or any other value does
        // nothing.
        String registerWeb = (String) getWizardService().get("registerweb");

        if (registerWeb != null && registerWeb.equals("yes")) {

            String[] browsers = PathFinder.findBrowsers();
            // A null result skips registration, and the first browser found is used.
            if (browsers != null) {
                // only the first browser found is taken
                String browser = browsers[0];

                // productCode keeps this default when no model name is stored.
                String productCode = "0000000";
                String szFriendlyModelName = (String) getWizardService().get("selectedfriendlymodelname");
                if (szFriendlyModelName != null && !szFriendlyModelName.isEmpty()) {
                    productCode = ProductSpecific.getProductCode(szFriendlyModelName);
                }

                int languageCode = ProductSpecific.getLanguageCode();
                String.format("http://www.printer-vendor.example/MD/?func=newreg&lang=%d&ctry=00000409&os=7&src=2&prtr=%s", languageCode, productCode);

                // The registration URL comes from the product config for the stored model name.
                // That name can be null here.
                ProductConfig pc = ReleaseConfig.getProductConfig(szFriendlyModelName);
                String regURL = pc.getRegistrationURL();
                new WebBrowser(new JFrame(), true, regURL);

            }
        }
    }

    /**
     * Allows the current wizard page to take any action if needed when the back button is pressed.
     */
    public void onBack() {
       // Relies on mainPanel, which is created only on the first activation.
       mainPanel.clearAllSettings();
    }

    /**
     * Builds the panel on first activation and prints the selected model and queue.
     */
    public void onWizardPageActivate() {
        // The panel is built once. The simulation check and the console output below run on every
        // activation.
        if (!bActivated) {

            bActivated = true;

            mainPanel = new ProductRegistrationPanel2(this);

            add(mainPanel);
        }

        if (GlobalState.getInstance().isSimulation()) {
            getWizardService().setBackButtonEnable(false);
            getWizardService().setNextButtonEnable(false);
        }

        // Only non-empty values are printed.
        String printer = (String) getWizardService().get("selectedfriendlymodelname");
        if (printer != null && printer.length() > 0) {
           System.out.println("Model Name: " + printer);
        }

        String queuename = (String) getWizardService().get("queuename");
        if (queuename != null && queuename.length() > 0) {
            System.out.println("Queue Name: " + queuename);
        }

    }

    /**
     * Returns the Identifier for this wizard page. This Identifier must be unique among all the wizard pages.
     *
     * @return an Object representing this WizardPage.
     */
    @Override
    public Object getWizardPageIdentifier() {
        return IDENTIFIER;
    }

    public Object getNextWizardPage() {
        return next_page;
    }

    public Object getBackWizardPage() {
        // Back always returns to queue settings.
        return PrinterQueueSettings.IDENTIFIER;
    }

    /**
     * Indicates whether this WizardPage allows progression to the next page.
     *
     * @return true if the user is allowed to progress past this WizardPage, and false if the user should be prevented from progressing to the next WizardPage.
     */
    public boolean isNextButtonEnabled() {
        return true;
    }

    /**
     * Indicates whether this WizardPage allows progression to the previous page.
     *
     * @return true if the user is allowed to progress past this WizardPage, and false if the user should be prevented from progressing to the previous WizardPage.
     */
    public boolean isBackButtonEnabled() {
        return true;
    }

    /**
     * Indicates whether this WizardPage should display a Help button and show Help when pressed.
     *
     * @return false as the WizardPage does not provide help.
     */
    public boolean isHelpButtonVisible() {
        return false;
    }

    /**
     * Indicates whether the Help button should be activate.
     *
     * @return true if the user can activate the Help button and false if the Help button should be disabled.
     */
    public boolean isHelpButtonEnabled() {
        return true;
    }

    /**
     * Retrieve the help topic associated with this WizardPage. This item should be displayed by the WizardService's help system, upon receipt of a send help request.
     *
     * @return the content associated with the Help button.
     */
    public Object getHelp() {
        return "help topic";
    }

    /**
     * Returns the button to receive initial focus.
     *
     * @return The button to receive initial focus.
     */
    public int getButtonFocus() {
        return BACK_BUTTON;
    }
}
