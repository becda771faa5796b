/*
 * Receives the show-lifecycle callbacks for interstitials that Content displays, and only writes
 * them to the log under the "UnityAdsExample" tag. A failure is logged at error level with its
 * error and message. Start, click and completion are logged at verbose level with just the
 * placement id. The listener holds no state and changes nothing else in the app.
 */
package com.syleza.chemistrytextbooklite;

import android.util.Log;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class ContentAdShowListener implements IUnityAdsShowListener {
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
        // The completion state, such as skipped or completed, is neither logged nor acted on.
        Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + placementId);
    }
}
