package com.unity3d.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

/**
 * Stand-in for the Unity Ads SDK, an ad service that no registry here serves. It fetches no ads:
 * initialize always succeeds, a load succeeds once initialized, and show puts a plain dialog that
 * names the placement over the host activity, reported complete when the dialog is closed.
 */
public final class UnityAds {
    private static boolean initialized;

    public enum UnityAdsInitializationError {}

    public enum UnityAdsLoadError { NOT_INITIALIZED }

    public enum UnityAdsShowError {}

    public enum UnityAdsShowCompletionState { COMPLETED }

    public static void initialize(Context context, String gameId, boolean testMode,
                                  IUnityAdsInitializationListener listener) {
        initialized = true;
        listener.onInitializationComplete();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        if (initialized) {
            listener.onUnityAdsAdLoaded(placementId);
        } else {
            listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NOT_INITIALIZED, "Unity Ads is not initialized");
        }
    }

    public static void show(Activity activity, final String placementId, UnityAdsShowOptions options,
                            final IUnityAdsShowListener listener) {
        Dialog ad = new Dialog(activity);
        TextView text = new TextView(activity);
        text.setText("Ad: " + placementId);
        ad.setContentView(text);
        ad.setOwnerActivity(activity);
        ad.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
            }
        });
        ad.show();
        listener.onUnityAdsShowStart(placementId);
    }
}
