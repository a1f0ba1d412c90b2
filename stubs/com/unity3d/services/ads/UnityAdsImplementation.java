// Stand-in for Unity Ads' UnityAdsImplementation (3.x): no placement is ever ready (no fill) unless a test switches StandIn.fill on.
package com.unity3d.services.ads;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.StandIn;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.misc.Utilities;
import com.unity3d.services.core.properties.SdkProperties;

public final class UnityAdsImplementation {
    /** Placements a filled stand-in reports ready: Unity's default interstitial and rewarded ones. */
    private static final String[] PLACEMENTS = {"video", "rewardedVideo"};
    private static IUnityAdsListener listener;

    private UnityAdsImplementation() {
    }

    public static void initialize(Activity activity, String gameId, final IUnityAdsListener unityAdsListener, boolean testMode) {
        listener = unityAdsListener;
        SdkProperties.setInitialized(true);
        if (StandIn.fill) {
            for (final String placement : PLACEMENTS) {
                Utilities.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        unityAdsListener.onUnityAdsReady(placement);
                    }
                }, 0);
            }
        }
    }

    public static boolean isReady(String placementId) {
        if (!StandIn.fill || !SdkProperties.isInitialized()) return false;
        for (String placement : PLACEMENTS) {
            if (placement.equals(placementId)) return true;
        }
        return false;
    }

    /** A ready (blank) ad starts and finishes at once; otherwise the listener hears a show error. */
    public static void show(Activity activity, final String placementId) {
        final IUnityAdsListener current = listener;
        if (current == null) return;
        final boolean ready = isReady(placementId);
        Utilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ready) {
                    current.onUnityAdsStart(placementId);
                    current.onUnityAdsFinish(placementId, UnityAds.FinishState.COMPLETED);
                } else {
                    current.onUnityAdsError(UnityAds.UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
                }
            }
        }, 0);
    }
}
