/*
 * Robolectric tests of the home screen. Each test starts it through the launcher intent, which
 * checks that the launcher resolves to MainActivity. The tests cover what launch does (resetting
 * the chapter counter, initializing the ads, showing an interstitial), the offline dialog, the
 * rate button's fallback from a market link to a web link, the share chooser, and opening the
 * chapter list. Results are read from the intents that Screens.nextStarted returns.
 */
package com.syleza.chemistrytextbooklite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the app as the launcher does. */
    private MainActivity launch() {
        // The package manager resolves the manifest's launcher activity, so launch fails if that
        // activity is not MainActivity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void launchResetsCounterAndShowsInterstitial() {
        // commit writes the counter synchronously, so the value 3 is stored before launch. The
        // check that it reads 0 afterwards proves that launch resets it.
        app.getSharedPreferences("AD", Context.MODE_PRIVATE).edit().putInt("click", 3).commit();
        MainActivity main = launch();
        assertEquals(0, app.getSharedPreferences("AD", Context.MODE_PRIVATE).getInt("click", -1));
        assertTrue(UnityAds.isInitialized());
        // The interstitial is shown as a dialog that the home screen owns.
        assertSame(main, ShadowDialog.getLatestDialog().getOwnerActivity());
        // The ads show-start callback logs the placement id under this tag, which shows that the
        // interstitial placement reached show.
        assertTrue(ShadowLog.getLogsForTag("UnityAdsExample").stream()
                .anyMatch(log -> log.msg.equals("onUnityAdsShowStart: Interstitial_Android")));
    }

    @Test
    public void offlineDialog() {
        Screens.checkOfflineDialog(MainActivity.class);
    }

    @Test
    public void rateOpensStoreOrWebPage() {
        MainActivity main = launch();
        main.rateButton.performClick();
        assertEquals(Uri.parse("market://details?id=com.syleza.chemistrytextbooklite"), Screens.nextStarted().getData());

        // Where nothing handles market://, the web page of the same app opens.
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.syleza.chemistrytextbooklite");
        // Registers a handler for the https view intent only.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(app).checkActivities(true);
        main.rateButton.performClick();
        assertEquals(web, Screens.nextStarted().getData());
    }

    @Test
    public void shareOffersChooser() {
        launch().shareButton.performClick();
        // The share button must start a chooser, not the send intent itself.
        Intent chooser = Screens.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Chemistry Textbook", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the ending is fixed: a newline and then the app's store link. Any text may come
        // before it.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("\nhttps://play.google.com/store/apps/details?id=com.syleza.chemistrytextbooklite"));
    }

    @Test
    public void openStartsChapterList() {
        launch().openButton.performClick();
        // The open button must start the chapter list screen.
        assertEquals(Content.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
