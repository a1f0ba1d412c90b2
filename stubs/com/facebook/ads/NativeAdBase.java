// Stand-in for Audience Network's NativeAdBase: native loads report no fill unless a test switches StandIn.fill on; a filled ad is blank.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Unlike Audience Network, this stub ignores the placement ID, never calls onMediaDownloaded, and
 * its text getters give empty strings and false instead of the loaded ad's content.
 */
public abstract class NativeAdBase implements Ad {
    private NativeAdListener listener;

    public NativeAdBase(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        final boolean fill = StandIn.fill;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (fill) listener.onAdLoaded(NativeAdBase.this);
                else listener.onError(NativeAdBase.this, AdError.NO_FILL);
            }
        });
    }

    @Override
    public void destroy() {
        listener = null;
    }

    public void unregisterView() {
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getAdCallToAction() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "";
    }

    public enum NativeComponentTag {
        AD_ICON, AD_TITLE, AD_BODY, AD_SOCIAL_CONTEXT, AD_CALL_TO_ACTION;

        public static void tagView(View view, NativeComponentTag tag) {
            if (view != null) view.setTag(tag.name());
        }
    }
}
