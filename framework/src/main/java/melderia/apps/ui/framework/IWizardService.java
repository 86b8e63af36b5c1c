package melderia.apps.ui.framework;

/**
 * Operations a wizard page can call on the wizard that hosts it: read and write shared state by
 * name, control the Help, Back and Next buttons, and close the wizard.
 */
public interface IWizardService
{

	/**
	 * Gets a component that is part of the shared state of the wizard.
	 * 
	 * @param name the unique identifier for the component
	 * @return the value of the component
	 */
	public Object get (Object name);

	/**
	 * Sets a component value in the shared state of the wizard.
	 * 
	 * @param name the unique identifier for the component
	 * @param newValue the new value of the component
	 * @return the result of storing the value
	 */
	public Object set (Object name, Object newValue);

        public void setHelpButtonEnable (boolean b);

        public void setBackButtonEnable (boolean b);

        public void setNextButtonEnable (boolean b);
	
        public void setHelpButtonVisible (boolean b);

        public void setBackButtonVisible (boolean b);

	public  void setAgreeButtonText ();
	
        public  void setDisagreeButtonText ();
	
        public void setNextButtonVisible (boolean b);

        public void setButtonFocus (int button);
	
        public void close ();
}
