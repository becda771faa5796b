package com.unity3d.ads;

/**
 * Stand-in for the Unity Ads show options (see UnityAds): the app sets none.
 */
public class UnityAdsShowOptions {
}
