/*
 * Robolectric tests of the chapter viewer, which downloads a PDF over HTTPS from a local
 * MockWebServer. Before each test, the default SSL socket factory is set to trust the server's own
 * certificate, and AsyncTask work is routed into a paused executor. startChapter stops once the
 * loading dialog is showing; openChapter then runs the queued download and the main looper, so
 * each test chooses whether the download finishes, fails or comes after the screen is destroyed.
 */
package com.syleza.chemistrytextbooklite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RelativeLayout;

import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    private final MockWebServer server = new MockWebServer();
    private final SSLSocketFactory defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
    /**
     * Queued AsyncTask work runs only when runAll is called.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private Dialog loading;

    @Before
    public void startHttpsServer() throws Exception {
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("localhost").build();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        server.start();
        // Installs a process-wide default that trusts this one certificate. After restores the
        // saved factory, so the change does not carry into later tests.
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build().sslSocketFactory());
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void stopHttpsServer() throws Exception {
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
        // shutdownNow discards any queued download that never ran.
        background.shutdownNow();
        server.shutdown();
    }

    /** Opens the chapter that the server answers with the given response, with the download not yet run. */
    private ActivityController<Viewer> startChapter(MockResponse response) {
        // The server answers requests in the order its responses were queued, so this response
        // goes to the viewer's one request.
        server.enqueue(response);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Viewer.class)
                .putExtra("File", "https://localhost:" + server.getPort() + "/chapter1.pdf");
        ActivityController<Viewer> controller = Robolectric.buildActivity(Viewer.class, intent).setup();
        loading = ShadowDialog.getLatestDialog();
        // Right after setup the download has not run, and the dialog on screen must be the
        // viewer's own loadingDialog.
        assertSame(controller.get().loadingDialog, loading);
        assertTrue(loading.isShowing());
        return controller;
    }

    /** Opens the chapter that the server answers with the given response, and lets the download finish. */
    private Viewer openChapter(MockResponse response) {
        Viewer viewer = startChapter(response).get();
        // runAll runs the download on the test thread. idle then runs the result step that was
        // posted to the main looper, which must dismiss the dialog.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
        return viewer;
    }

    @Test
    public void downloadsChapterIntoPdfViewBesideBanner() throws Exception {
        byte[] pdf = "%PDF-1.4 chapter 1".getBytes(StandardCharsets.US_ASCII);
        Viewer viewer = openChapter(new MockResponse().setBody(new okio.Buffer().write(pdf)));
        // Confirms that the viewer requested the path taken from the "File" extra.
        assertEquals("/chapter1.pdf", server.takeRequest().getPath());
        // The bytes the view holds must equal the served body exactly.
        assertArrayEquals(pdf, viewer.pdfView.getDocument());
        assertEquals("Loading...", ShadowToast.getTextOfLatestToast());

        RelativeLayout tab = viewer.findViewById(R.id.tab);
        assertSame(viewer.bannerView, tab.getChildAt(0));
        float density = viewer.getResources().getDisplayMetrics().density;
        // Banner size is 320 by 50 dp converted to pixels and rounded, so a density of 2.0 gives
        // 640 by 100.
        assertEquals(Math.round(320 * density), viewer.bannerView.getLayoutParams().width);
        assertEquals(Math.round(50 * density), viewer.bannerView.getLayoutParams().height);
    }

    @Test
    public void failedDownloadLeavesPdfViewEmpty() {
        Viewer viewer = openChapter(new MockResponse().setResponseCode(404).setBody("missing"));
        // A 404 response must leave the view holding zero bytes.
        assertEquals(0, viewer.pdfView.getDocument().length);
    }

    @Test
    public void closingWhileDownloadingReleasesLoadingDialog() {
        // The screen is destroyed while the download is still queued, which must dismiss the
        // loading dialog.
        startChapter(new MockResponse().setBody("%PDF-1.4")).pause().stop().destroy();
        assertFalse(loading.isShowing());
        // Running the download after destruction must not show the "Loading..." toast.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineDialog() {
        Screens.checkOfflineDialog(Viewer.class);
    }
}
