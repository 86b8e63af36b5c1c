package melderia.apps.ui.framework;

/**
 * A page shown in a PopupDialog. The dialog calls onInit once before it shows, then onOk, onCancel
 * or onRetry for the button pressed.
 */
public interface IPopupPage
{

    public void onInit (PopupDialog dialog);

    public void onOk ();

    public void onCancel ();

    public void onRetry ();

    public default void buttonsStatus ()
    {
    }

}
