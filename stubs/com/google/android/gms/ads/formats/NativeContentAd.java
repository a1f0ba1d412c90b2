// Stand-in for Google Mobile Ads' NativeContentAd: a blank content ad (all texts empty).
package com.google.android.gms.ads.formats;

public class NativeContentAd {
    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
