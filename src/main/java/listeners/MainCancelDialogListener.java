package listeners;

import android.app.Activity;

/**
 * The same "Cancel" button for the home screen.
 */
public class MainCancelDialogListener extends CancelDialogListener {
    public MainCancelDialogListener(Activity activity) {
        super(activity);
    }
}
