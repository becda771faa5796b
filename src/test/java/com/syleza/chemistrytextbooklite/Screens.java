/*
 * Helpers shared by the screen tests. nextStarted consumes the oldest started intent that no test
 * has read yet. checkOfflineDialog reports a disconnected network and then builds the given screen
 * twice, pressing one dialog button each time and checking whether the screen is finishing.
 */
package com.syleza.chemistrytextbooklite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** What the screens' tests share. */
final class Screens {
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Offline, the screen shows the "No Internet Connection" dialog: Exit closes it, Cancel only the dialog. */
    static void checkOfflineDialog(Class<? extends Activity> screen) {
        // Sets the active network to a disconnected mobile network, which is available but not
        // connected, so each screen built afterwards sees no connection.
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        // On an AlertDialog, button1 is the positive button and button2 the negative one. Here
        // button1 must finish the screen and button2 must not.
        for (int button : new int[] {android.R.id.button1, android.R.id.button2}) {
            // Counting the dialogs shown before the build means get(shown) returns the first
            // dialog this screen shows. The offline dialog must therefore come before any ad
            // dialog, and a dialog from the earlier pass is skipped.
            int shown = ShadowDialog.getShownDialogs().size();
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            Dialog dialog = ShadowDialog.getShownDialogs().get(shown);
            assertEquals("No Internet Connection", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // The dialog must not be cancelable, so back or a tap outside cannot close it; only
            // its buttons can.
            assertFalse(shadowOf(dialog).isCancelable());
            dialog.findViewById(button).performClick();
            // AlertDialog buttons dismiss through a message posted to the main looper, so the
            // looper is run before isShowing is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            // Expected finishing is true only for button1.
            assertEquals(button == android.R.id.button1, activity.isFinishing());
        }
    }
}
