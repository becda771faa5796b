/*
 * Handles the show-lifecycle callbacks for the interstitial requested from MainActivity, and does
 * nothing but log. A show failure goes out at error level with the error and message. Start, click
 * and completion go out at verbose level with the placement id, under the "UnityAdsExample" tag.
 */
package com.syleza.chemistrytextbooklite;

import android.util.Log;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class MainActivityAdShowListener implements IUnityAdsShowListener {
    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
    }
    @Override
    public void onUnityAdsShowStart(String placementId) {
        Log.v("UnityAdsExample", "onUnityAdsShowStart: " + placementId);
    }
    @Override
    public void onUnityAdsShowClick(String placementId) {
        Log.v("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
    }
    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        // The completion state passed in is ignored, so skipped and finished ads are logged alike.
        Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + placementId);
    }
}
