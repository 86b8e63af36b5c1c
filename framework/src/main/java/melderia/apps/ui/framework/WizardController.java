/*
 * Turns the wizard's button clicks into page navigation. actionPerformed dispatches on the action
 * command string to the next, back and help handlers. Each handler reads the current page from the
 * view's model, calls that page's hooks, then asks the view to switch pages, relabel buttons or
 * close. A page whose next page is null counts as last, and one whose back page is null counts as
 * first.
 */
package melderia.apps.ui.framework;

import java.awt.event.ActionEvent;

/** A class that defines the Wizard controller.
 *
 */
public final class WizardController
extends AbstractWizardController{

    // wizard view
    private IWizardView view;


    /** The constructor
     * @param view The View component
     */
    public WizardController(IWizardView view){
        this.view = view;
    }

    /** Set the view component.
     * @param view The view
     */
    public void setWizardView(IWizardView view){
        this.view = view;
    }

    private boolean isLastPage(IWizardPage page){
        return page.getNextWizardPage() == null;
    }

    private boolean isFirstPage(IWizardPage page){
        return page.getBackWizardPage()==null;
    }

    @Override
    public void nextButtonPressed(){
        IWizardModel model = this.view.getModel();
        IWizardPage currentPage = model.getCurrentWizardPage();
        boolean bLastPage = this.isLastPage(currentPage);
        if (model != null){
            if (bLastPage){
                currentPage.onFinish();
            }
            else{
                // On the first page, the Next and Back labels are reset before onNext, which
                // replaces any Agree/Disagree text set through the service.
                if (currentPage.getBackWizardPage() == null){
                    this.view.setToNextButton();
                    this.view.setToBackButton();
                    currentPage.onNext();
                }
                else{
                    currentPage.onNext();
                }
            }

            // Validation runs after onNext or onFinish. If it returns false, the wizard stays on
            // the current page and keeps the dialog open.
            boolean bValid = currentPage.onWizardPageValidate();
            if(bValid){
                Object nextPage = currentPage.getNextWizardPage();
                if (bLastPage){
                    currentPage.postWizardPageActivate();
                    this.view.close();
                }
                else{
                    this.view.setCurrentWizardPage(nextPage);
                    // If the page just shown has no next page, Next becomes Finish, so the
                    // following press takes the bLastPage branch.
                    if(model.getWizardPage(nextPage).getNextWizardPage() == null)
                        this.view.setToFinishButton();
                }
            }
        }
    }

    @Override
    public void backButtonPressed(){
        IWizardModel model = this.view.getModel();
        IWizardPage currentPage = model.getCurrentWizardPage();
        boolean bFirstPage = this.isFirstPage(currentPage);
        if (model != null){
            // Back on the first page does not navigate; it raises the cancel confirmation, which
            // disposes the dialog only on an OK answer.
            if (bFirstPage){
                this.view.wizardXPopup();
            }
            else{
                currentPage.onBack();
                Object previousPage = currentPage.getBackWizardPage();
                if(previousPage!=null)
                    this.view.setCurrentWizardPage(previousPage);
                currentPage.postWizardPageActivate();
                // Moving back always leaves a later page ahead, so any Finish label reverts to
                // Next.
                this.view.setToNextButton();
            }
        }
    }

    @Override
    public void actionPerformed(ActionEvent e){
        try{
            // These strings match the WIZARD_BUTTON_* action commands that Wizard sets on its
            // buttons.
            if(e.getActionCommand().equals("BackActionCommand")){
                this.backButtonPressed();
            }
            else if(e.getActionCommand().equals("NextActionCommand")){
                this.nextButtonPressed();
            }
            else if(e.getActionCommand().equals("HelpActionCommand")){
                this.helpButtonPressed();
            }
        }catch(WizardPageNotFoundException ee){
            System.out.println("NOT FOUND");
        }
    }


    @Override
    public void helpButtonPressed(){
        IWizardModel model = this.view.getModel();
        Object help = model.getCurrentWizardPage().getHelp();
        System.out.println(help);
    }

} // End of class WizardController
