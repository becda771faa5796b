package listeners;

import android.app.Activity;

/**
 * The same "Cancel" button for the chapter viewer.
 */
public class ViewerCancelDialogListener extends CancelDialogListener {
    public ViewerCancelDialogListener(Activity activity) {
        super(activity);
    }
}
