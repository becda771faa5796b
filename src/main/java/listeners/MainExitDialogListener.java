package listeners;

import android.app.Activity;

/**
 * The same "Exit" button for the home screen.
 */
public class MainExitDialogListener extends ExitDialogListener {
    public MainExitDialogListener(Activity activity) {
        super(activity);
    }
}
