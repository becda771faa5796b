/*
 * Content is the chapter menu: it binds seventeen chapter cards and four cross-promotion views,
 * shows a dialog that cannot be dismissed when neither Wi-Fi nor mobile data is connected, and
 * routes each tap onward. A chapter tap hands that chapter's download URL to Viewer through
 * openViewer and then calls countAdClick. countAdClick keeps a tap counter in the "AD" shared
 * preferences file, which MainActivity resets to zero when it is created. On every fifth chapter
 * tap, if MainActivity has already initialized the Unity Ads SDK, countAdClick requests an
 * interstitial. The load callback shows it at once, and ContentAdShowListener only logs the show
 * events.
 */
package com.syleza.chemistrytextbooklite;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import base.BaseActivity;

import listeners.ExitDialogListener;
import listeners.CancelDialogListener;

public class Content extends BaseActivity implements IUnityAdsInitializationListener{

    /**
     * Card N is bound to view id cN in onCreate, and its tap opens urlChapterN. Adding a chapter
     * needs a new card field, layout id, URL and listener, all kept in step.
     */
    public CardView cardChapter1,cardChapter2,cardChapter3,cardChapter4,cardChapter5,
    cardChapter6,cardChapter7,cardChapter8,cardChapter9,cardChapter10,
    cardChapter11,cardChapter12,cardChapter13,cardChapter14,cardChapter15,
    cardChapter16,cardChapter17;

    /**
     * None of these four views affects the chapter flow. The two layouts open store listings, and
     * the button and card both open AppsList.
     */
    public LinearLayout imageConverterDownloadLayout, biologyDownloadLayout;
    public Button moreButton;
    public CardView moreAppsCard;


    /**
     * Each chapter URL goes unchanged to Viewer as the "File" extra. Viewer casts the opened
     * connection to HttpsURLConnection and only reads the body on a 200 response, so every entry
     * must be an https URL that returns the PDF directly.
     */
    public final String urlChapter1 = "https://drive.google.com/uc?export=download&id=CHAPTER_1_FILE_ID";
    public final String urlChapter2 = "https://drive.google.com/uc?export=download&id=CHAPTER_2_FILE_ID";
    public final String urlChapter3 = "https://drive.google.com/uc?export=download&id=CHAPTER_3_FILE_ID";
    public final String urlChapter4 = "https://drive.google.com/uc?export=download&id=CHAPTER_4_FILE_ID";
    public final String urlChapter5 = "https://drive.google.com/uc?export=download&id=CHAPTER_5_FILE_ID";
    public final String urlChapter6 = "https://drive.google.com/uc?export=download&id=CHAPTER_6_FILE_ID";
    public final String urlChapter7 = "https://drive.google.com/uc?export=download&id=CHAPTER_7_FILE_ID";
    public final String urlChapter8 = "https://drive.google.com/uc?export=download&id=CHAPTER_8_FILE_ID";
    public final String urlChapter9 = "https://drive.google.com/uc?export=download&id=CHAPTER_9_FILE_ID";
    public final String urlChapter10 = "https://drive.google.com/uc?export=download&id=CHAPTER_10_FILE_ID";
    public final String urlChapter11 = "https://drive.google.com/uc?export=download&id=CHAPTER_11_FILE_ID";
    public final String urlChapter12 = "https://drive.google.com/uc?export=download&id=CHAPTER_12_FILE_ID";
    public final String urlChapter13 = "https://drive.google.com/uc?export=download&id=CHAPTER_13_FILE_ID";
    public final String urlChapter14 = "https://drive.google.com/uc?export=download&id=CHAPTER_14_FILE_ID";
    public final String urlChapter15 = "https://drive.google.com/uc?export=download&id=CHAPTER_15_FILE_ID";
    public final String urlChapter16 = "https://drive.google.com/uc?export=download&id=CHAPTER_16_FILE_ID";
    public final String urlChapter17 = "https://drive.google.com/uc?export=download&id=CHAPTER_17_FILE_ID";

    /**
     * This is the same placement name MainActivity uses. countAdClick loads under it, and
     * adLoadListener shows under it, ignoring the id passed to the callback.
     */
    public final String interstitialPlacementId = "Interstitial_Android";

    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before every findViewById below, because the lookups search this
        // activity's content view.
        setContentView(R.layout.activity_content);

        cardChapter1 = findViewById(R.id.c1);
        cardChapter2 = findViewById(R.id.c2);
        cardChapter3 = findViewById(R.id.c3);
        cardChapter4 = findViewById(R.id.c4);
        cardChapter5 = findViewById(R.id.c5);
        cardChapter6 = findViewById(R.id.c6);
        cardChapter7 = findViewById(R.id.c7);
        cardChapter8 = findViewById(R.id.c8);
        cardChapter9 = findViewById(R.id.c9);
        cardChapter10 = findViewById(R.id.c10);
        cardChapter11 = findViewById(R.id.c11);
        cardChapter12 = findViewById(R.id.c12);
        cardChapter13 = findViewById(R.id.c13);
        cardChapter14 = findViewById(R.id.c14);
        cardChapter15 = findViewById(R.id.c15);
        cardChapter16 = findViewById(R.id.c16);
        cardChapter17 = findViewById(R.id.c17);

        imageConverterDownloadLayout = findViewById(R.id.image_Converter_download_btn);
        moreButton = findViewById(R.id.btnMore);
        moreAppsCard = findViewById(R.id.moreApps);
        biologyDownloadLayout = findViewById(R.id.biology_download);

        // Checking for Internet connection at start
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getNetworkInfo can return null for a network type the device lacks, so each result is
        // null-checked before isConnected. Only Wi-Fi and mobile are tested, so a connection of
        // any other kind counts as offline here.
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if ((wifi!=null&&wifi.isConnected())||(mobile!=null&&mobile.isConnected())) {
            //online
        } else {
            //offline
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // setCancelable(false) stops the back key and outside touches from closing the dialog,
            // so the user must choose Exit or Cancel. Showing it does not halt onCreate, so every
            // listener below is still wired while the dialog is up.
            builder.setMessage("No Internet Connection")
                    .setCancelable(false)
                    .setPositiveButton("Exit", new ExitDialogListener(this))
                    .setNegativeButton("Cancel", new CancelDialogListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }


        biologyDownloadLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.biologytextbooklite");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        imageConverterDownloadLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.image.photoimageconverter212");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // The button and the card behave the same: each starts AppsList with no extras.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Content.this,AppsList.class));
            }
        });

        moreAppsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Content.this,AppsList.class));
            }
        });

        // Every chapter listener opens the viewer first and counts the tap second. Any
        // interstitial request from countAdClick is therefore made after Viewer has already been
        // asked to start.
        cardChapter1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){

                openViewer(urlChapter1);
                countAdClick();
            }

        });

        cardChapter2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){

                openViewer(urlChapter2);
                countAdClick();
            }

        });
        cardChapter3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){

                openViewer(urlChapter3);
                countAdClick();
            }

        });
        cardChapter4.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){

                openViewer(urlChapter4);
                countAdClick();
            }

        });
        cardChapter5.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){

                openViewer(urlChapter5);
                countAdClick();
            }

        });
        cardChapter6.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){

                openViewer(urlChapter6);
                countAdClick();
            }

        });
        cardChapter7.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){

                openViewer(urlChapter7);
                countAdClick();
            }

        });
        cardChapter8.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){

                openViewer(urlChapter8);
                countAdClick();
            }

        });
        cardChapter9.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){

                openViewer(urlChapter9);
                countAdClick();
            }

        });
        cardChapter10.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){

                openViewer(urlChapter10);
                countAdClick();
            }

        });
        cardChapter11.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){

                openViewer(urlChapter11);
                countAdClick();
            }

        });
        cardChapter12.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){

                openViewer(urlChapter12);
                countAdClick();
            }

        });
        cardChapter13.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){

                openViewer(urlChapter13);
                countAdClick();
            }

        });
        cardChapter14.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){

                openViewer(urlChapter14);
                countAdClick();
            }

        });
        cardChapter15.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){

                openViewer(urlChapter15);
                countAdClick();
            }

        });
        cardChapter16.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){

                openViewer(urlChapter16);
                countAdClick();
            }

        });
        cardChapter17.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){

                openViewer(urlChapter17);
                countAdClick();
            }

        });

    }


    /**
     * Both callbacks are empty. Content never passes itself to UnityAds.initialize, so
     * countAdClick relies on UnityAds.isInitialized to learn the SDK state set by MainActivity.
     */
    @Override
    public final void onInitializationComplete() {
    }

    @Override
    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
    }

    /**
     * Viewer reads the URL back with getStringExtra("File"), so the key string here and in Viewer
     * must stay identical.
     */
    public final void openViewer(String file){
        Intent intent = new Intent(Content.this,Viewer.class);
        // A null or bad URL is not checked here. Viewer's download then fails and shows its
        // "Download failed" toast.
        intent.putExtra("File",file);
        startActivity(intent);
    }


    /**
     * An ad that finishes loading is shown immediately, with this activity as the host. A failed
     * load is only logged, and the counter has already been reset to 0, so that fifth tap passes
     * with no ad.
     */
    public final IUnityAdsLoadListener adLoadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            UnityAds.show(Content.this, interstitialPlacementId, new UnityAdsShowOptions(), adShowListener);
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
        }
    };


    /**
     * The listener holds no state, so one shared instance serves every show call from this
     * activity.
     */
    public final ContentAdShowListener adShowListener = new ContentAdShowListener();


    // Shows an interstitial on every fifth chapter opened
    public final void countAdClick(){
        // The "AD" file and the "click" key are shared with MainActivity, which writes 0 each time
        // it is created. A missing key reads as 0.
        SharedPreferences sharedPreferences = getSharedPreferences("AD", MODE_PRIVATE);
        int count = sharedPreferences.getInt("click",0);
        // The stored value cycles 0 to 4. Taps one to four store 1, 2, 3 and 4; the fifth tap
        // finds 4, writes 0 and requests the ad; the sixth tap starts over by storing 1.
        if(count==4){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("click",0);
            // commit writes synchronously, so the next tap reads the reset value even if it comes
            // at once.
            editor.commit();
            // The counter is reset even when the SDK is not initialized, so that cycle's ad is
            // skipped rather than deferred to the next tap.
            if(UnityAds.isInitialized()){
                UnityAds.load(interstitialPlacementId, adLoadListener);
            }
        }else{
            count = count+1;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("click",count);
            editor.commit();
        }
    }

}
