/*
 * MainActivity is the launch screen. It warns when offline, initializes the Unity Ads SDK, resets
 * the tap counter that Content uses to pace interstitials, and wires the rate, share and open
 * buttons. Initialization is asynchronous: its completion callback loads an interstitial, and the
 * load callback shows it right away. So a successful initialization leads to one interstitial
 * request from this screen. The open button leads to Content, the chapter list.
 */
package com.syleza.chemistrytextbooklite;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import base.BaseActivity;

public class MainActivity extends BaseActivity implements IUnityAdsInitializationListener{
    public Button openButton, rateButton, shareButton;


    /**
     * This is the game id passed to UnityAds.initialize. The SDK is called through static methods,
     * so the state set here is what Content's UnityAds.isInitialized check sees.
     */
    public final String appId = "YOUR_UNITY_GAME_ID";
    public final Boolean testMode = false;
    public final String interstitialPlacementId = "Interstitial_Android";


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        openButton = findViewById(R.id.openBtn);
        rateButton = findViewById(R.id.btnRate);
        shareButton = findViewById(R.id.btnShare);

        // Checking for Internet connection at start
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // This is the same Wi-Fi-or-mobile test used by Content and Viewer. The SDK initialization
        // and the counter reset below run whether or not the offline dialog appears.
        if ((wifi!=null&&wifi.isConnected())||(mobile!=null&&mobile.isConnected())) {
            //online
        } else {
            //offline
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog cannot be cancelled, so the user must pick one of the two buttons to
            // close it.
            builder.setMessage("No Internet Connection")
                    .setCancelable(false)
                    .setPositiveButton("Exit", new listeners.MainExitDialogListener(this))
                    .setNegativeButton("Cancel", new listeners.MainCancelDialogListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }

        // Initialize Unity Ads SDK
        // NOTE: To test Interstitial ad functionality on your device,
        // update testMode boolean value to true.

        UnityAds.initialize(getApplicationContext(), appId, testMode, this);

        // Resetting here restarts Content's five-tap cycle every time this activity is created.
        // Content's first interstitial therefore comes on the fifth chapter tap after that.
        SharedPreferences sharedPreferences = getSharedPreferences("AD", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("click",0);//initializing click count for Ad load
        editor.commit();


        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {  //if app not installed
                    intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(intent);
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plain-text share sent through a chooser, so the user always picks the target
                // app. The link is built from getPackageName, so it follows the installed package
                // id.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                String content = "Hi! I just saw this amazing app called *Chemistry Textbook*. Click this link to download it\n"+ "https://play.google.com/store/apps/details?id="+getPackageName();
                share.putExtra(Intent.EXTRA_TEXT,content);
                share.putExtra(Intent.EXTRA_SUBJECT,"Chemistry Textbook");
                startActivity(Intent.createChooser(share,"Share using"));
            }
        });


        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Content.class));
            }
        });

    }


    /**
     * This runs once the SDK is ready. The load it starts ends in adLoadListener showing the ad
     * with this activity as host.
     */
    @Override
    public final void onInitializationComplete() {
        UnityAds.load(interstitialPlacementId, adLoadListener);
    }

    /**
     * A failure is ignored, so this screen requests no interstitial.
     */
    @Override
    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
    }




    /**
     * A loaded ad is shown immediately under the field's placement id rather than the callback's
     * placementId. Load failures are only logged.
     */
    public final IUnityAdsLoadListener adLoadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            UnityAds.show(MainActivity.this, interstitialPlacementId, new UnityAdsShowOptions(), adShowListener);
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
        }
    };

    /**
     * Show events from this screen are logged by this stateless listener and trigger nothing
     * further.
     */
    public final MainActivityAdShowListener adShowListener = new MainActivityAdShowListener();
}
