package listeners;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Cancel" of the "No Internet Connection" dialog: closes the dialog and leaves the screen open.
 */
public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(Activity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
