/*
 * Viewer downloads one PDF and displays it. The URL arrives as the "File" extra from Content. When
 * Wi-Fi or mobile data is connected, onCreate adds a 320 by 50 Unity banner, raises a progress
 * dialog and starts LoadPdfTask. The task's background step opens the HTTPS stream, and its
 * UI-thread step feeds the stream to PDFView and closes the dialog. Offline, only a dialog that
 * cannot be dismissed appears and no task starts. That is why onDestroy tests loadPdfTask before
 * touching the dialog.
 */
package com.syleza.chemistrytextbooklite;

import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.github.barteksc.pdfviewer.PDFView;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import base.BaseActivity;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import listeners.ViewerCancelDialogListener;
import listeners.ViewerExitDialogListener;

public class Viewer extends BaseActivity implements IUnityAdsInitializationListener{

    public PDFView pdfView;
    public BannerView bannerView;
    public final String bannerPlacementId = "Banner_Android";
    public ProgressDialog loadingDialog;
    /**
     * This is a raw AsyncTask, so execute takes and returns Object. It is set only in the online
     * branch, in the same branch that creates loadingDialog.
     */
    public AsyncTask loadPdfTask;

    public String fileName;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer);

        pdfView = findViewById(R.id.pdfView);

        // Checking for Internet connection at start
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if ((wifi!=null&&wifi.isConnected())||(mobile!=null&&mobile.isConnected())) {
            //online
            bannerView = new BannerView(this, bannerPlacementId, new UnityBannerSize(320, 50));

            // The banner is added into the view with id tab, which must be a ViewGroup in
            // activity_viewer. load is called on the banner before it is attached.
            ViewGroup bannerContainer = findViewById(R.id.tab);

            bannerView.load();
            bannerContainer.addView(bannerView);


            // This dialog stays up until onPostExecute, or onDestroy, dismisses it.
            loadingDialog = new ProgressDialog(Viewer.this);
            loadingDialog.setTitle("Loading...");
            loadingDialog.show();

            fileName = getIntent().getStringExtra("File");
            // execute hands fileName to doInBackground as objects[0]. A missing extra gives null
            // there, and new URL(null) throws MalformedURLException, an IOException, so the task
            // returns null.
            loadPdfTask = new LoadPdfTask().execute(fileName);
        } else {
            //offline
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("No Internet Connection")
                    .setCancelable(false)
                    .setPositiveButton("Exit", new ViewerExitDialogListener(this))
                    .setNegativeButton("Cancel", new ViewerCancelDialogListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }

    }

    @Override
    protected void onDestroy() {
        // The download's result has no screen left to go to once this one is gone.
        if (loadPdfTask != null) {
            loadPdfTask.cancel(true);
            // loadingDialog is created alongside loadPdfTask, so it is non-null here. Dismissing a
            // dialog that onPostExecute already closed has no effect.
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Both callbacks are empty, and Viewer never passes itself to UnityAds.initialize. The banner
     * depends on the SDK state set up in MainActivity.
     */
    @Override
    public final void onInitializationComplete() {
    }

    @Override
    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
    }

    public final class LoadPdfTask extends AsyncTask{

        @Override
        public final Object doInBackground(Object[] objects) {
            BufferedInputStream inputStream = null;
            try{
                // The cast means the URL must be https; a connection for any other scheme is not
                // an HttpsURLConnection.
                URL url = new URL((String) objects[0]);
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url.openConnection();
                // getResponseCode sends the request. Any status other than 200 disconnects and
                // leaves inputStream null.
                if(httpsURLConnection.getResponseCode() == HttpsURLConnection.HTTP_OK){
                    inputStream = new BufferedInputStream(httpsURLConnection.getInputStream());
                } else {
                    httpsURLConnection.disconnect();
                }
            }catch (IOException e){
                e.printStackTrace();
            }
            // null tells onPostExecute that the download failed. On success the connection stays
            // open because PDFView reads from the stream afterwards.
            return inputStream;
        }

        @Override
        public final void onPostExecute(Object inputStream) {
            // Runs on the UI thread, unless onDestroy cancelled the task; PDFView reads the stream itself from here.
            pdfView.fromStream((InputStream) inputStream).load();
            loadingDialog.dismiss();
            // The toast is the only visible failure signal. On success its text repeats the
            // dialog's title.
            Toast.makeText(Viewer.this, inputStream == null ? "Download failed" : "Loading...", Toast.LENGTH_LONG).show();
        }
    }
}
