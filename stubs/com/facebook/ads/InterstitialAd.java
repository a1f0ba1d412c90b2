// Stand-in for Audience Network's InterstitialAd: reports no fill unless a test switches StandIn.fill on.
package com.facebook.ads;

import android.content.Context;

/**
 * Unlike Audience Network, which requests an ad for the placement, this stub ignores the context
 * and placement ID, and only StandIn.fill decides whether a load fills.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        final boolean fill = StandIn.fill;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                loaded = fill;
                if (listener == null) return;
                if (fill) listener.onAdLoaded(InterstitialAd.this);
                else listener.onError(InterstitialAd.this, AdError.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** A loaded (blank) ad is displayed, then dismissed at once. */
    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }

    @Override
    public void destroy() {
        loaded = false;
        listener = null;
    }
}
