// Stand-in for Unity Ads' UnityAds: only the result and error enums the listener callbacks carry.
package com.unity3d.ads;

public final class UnityAds {
    private UnityAds() {
    }

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        SHOW_ERROR
    }
}
