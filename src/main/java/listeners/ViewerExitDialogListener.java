package listeners;

import android.app.Activity;

/**
 * The same "Exit" button for the chapter viewer.
 */
public class ViewerExitDialogListener extends ExitDialogListener {
    public ViewerExitDialogListener(Activity activity) {
        super(activity);
    }
}
