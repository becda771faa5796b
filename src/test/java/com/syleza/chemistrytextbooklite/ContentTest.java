/*
 * Robolectric tests of the chapter list screen: each card's viewer URL, the interstitial shown on
 * every fifth chapter opened, the promotion links, and the apps list that those links open.
 * Activities are built with setup() and read back through the intents they start, which
 * Screens.nextStarted takes one at a time. The ads SDK keeps a static initialized flag, so the
 * @Before step clears it and each test then decides whether ads start uninitialized or are
 * initialized through the home screen.
 */
package com.syleza.chemistrytextbooklite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.ListView;

import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    private static final String BIOLOGY = "https://play.google.com/store/apps/details?id=com.example.biologytextbooklite";
    private static final String CONVERTER = "https://play.google.com/store/apps/details?id=com.example.image.photoimageconverter212";

    /**
     * The "AD" preferences hold the chapter-open counter under "click". Reads default to -1, so a
     * missing value fails the assertions instead of passing as 0.
     */
    private final SharedPreferences ad = RuntimeEnvironment.getApplication().getSharedPreferences("AD", Context.MODE_PRIVATE);

    @Before
    public void adsNotYetInitialized() throws Exception {
        // The stand-in SDK keeps its state in a static field, which outlives a test.
        java.lang.reflect.Field initialized = UnityAds.class.getDeclaredField("initialized");
        // The field is private, so it must be made accessible first. It is static, so set takes
        // null instead of an instance.
        initialized.setAccessible(true);
        initialized.set(null, false);
    }

    /**
     * setup() drives the activity through create, start and resume, so its views are laid out and
     * can take clicks.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void everyChapterOpensViewerWithItsOwnUrl() throws Exception {
        Content content = open(Content.class);
        for (int n = 1; n <= 17; n++) {
            // Cards are found by resource name, "c1" to "c17". An id that does not exist resolves
            // to 0, no view is found, and the test fails.
            content.findViewById(content.getResources().getIdentifier("c" + n, "id", content.getPackageName())).performClick();
            // Each click must start exactly one activity. nextStarted consumes that intent, so the
            // next pass sees only its own.
            Intent intent = Screens.nextStarted();
            assertEquals(Viewer.class.getName(), intent.getComponent().getClassName());
            // Reads the public field urlChapterN by reflection, so card c3 must pass urlChapter3
            // as the "File" extra.
            assertEquals(Content.class.getField("urlChapter" + n).get(content), intent.getStringExtra("File"));
        }
    }

    @Test
    public void everyFifthChapterShowsInterstitialOnceInitialized() {
        Content content = open(Content.class);
        for (int open = 1; open <= 5; open++) {
            content.cardChapter1.performClick();
            // The counter after open k is k % 5: it reads 1, 2, 3 and 4, then wraps to 0 on the
            // fifth open.
            assertEquals(open % 5, ad.getInt("click", -1));
        }
        assertNull("no ad before Unity Ads is initialized", ShadowDialog.getLatestDialog());

        // Started from the home screen, which initializes Unity Ads.
        MainActivity main = open(MainActivity.class);
        main.openButton.performClick();
        // Builds the chapter list from the intent that the home screen's open button started.
        content = Robolectric.buildActivity(Content.class, Screens.nextStarted()).setup().get();
        for (int open = 1; open <= 5; open++) {
            // This check runs before each click, so it proves that clicks one to four add no
            // dialog and the latest dialog is still the home screen's.
            assertSame(main, ShadowDialog.getLatestDialog().getOwnerActivity());
            content.cardChapter2.performClick();
        }
        // The home screen's launch reset the counter, so five opens bring it back to 0.
        assertEquals(0, ad.getInt("click", -1));
        // The fifth open is the one that shows an ad, and the chapter list owns it.
        assertSame(content, ShadowDialog.getLatestDialog().getOwnerActivity());
    }

    @Test
    public void moreAppsAndPromotions() {
        Content content = open(Content.class);
        // Two different views both lead to the apps list, and each is checked on its own.
        content.moreButton.performClick();
        assertEquals(AppsList.class.getName(), Screens.nextStarted().getComponent().getClassName());
        content.moreAppsCard.performClick();
        assertEquals(AppsList.class.getName(), Screens.nextStarted().getComponent().getClassName());
        content.biologyDownloadLayout.performClick();
        // Download views start the store page directly. The check compares the intent's data Uri
        // with the expected link.
        assertEquals(Uri.parse(BIOLOGY), Screens.nextStarted().getData());
        content.imageConverterDownloadLayout.performClick();
        assertEquals(Uri.parse(CONVERTER), Screens.nextStarted().getData());
    }

    @Test
    public void appsListOpensStorePageOfTappedApp() {
        ListView apps = open(AppsList.class).findViewById(R.id.appsList);
        // Two rows, one for each entry in the parallel name and link arrays.
        assertEquals(2, apps.getCount());
        // Taps the second row first, so the test shows the link follows the row's position and not
        // the order of taps.
        apps.performItemClick(null, 1, 1);
        Intent intent = Screens.nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(CONVERTER), intent.getData());
        apps.performItemClick(null, 0, 0);
        assertEquals(Uri.parse(BIOLOGY), Screens.nextStarted().getData());
    }

    @Test
    public void offlineDialog() {
        Screens.checkOfflineDialog(Content.class);
    }
}
