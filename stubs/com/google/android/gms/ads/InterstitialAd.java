// Stand-in for Google Mobile Ads' InterstitialAd: reports no fill unless a test switches StandIn.fill on.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        final boolean fill = StandIn.fill;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                loaded = fill;
                if (adListener == null) return;
                if (fill) adListener.onAdLoaded();
                else adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** A loaded (blank) ad is shown, then closed at once. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) return;
                adListener.onAdOpened();
                adListener.onAdClosed();
            }
        });
    }
}
