package listeners;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Exit" of the "No Internet Connection" dialog: closes the screen that shows it.
 */
public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ExitDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
