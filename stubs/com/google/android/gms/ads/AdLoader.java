// Stand-in for Google Mobile Ads' AdLoader: native loads report no fill unless a test switches StandIn.fill on.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * This stub ignores the context, the ad unit ID and the request, and when filled it always
 * delivers a unified ad if that listener is set, where Google Mobile Ads serves whichever
 * requested format it gets.
 */
public final class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        final boolean fill = StandIn.fill;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (fill && builder.unifiedListener != null) {
                    builder.unifiedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd());
                } else if (fill && builder.contentListener != null) {
                    builder.contentListener.onContentAdLoaded(new NativeContentAd());
                } else if (builder.adListener != null) {
                    builder.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static final class Builder {
        NativeContentAd.OnContentAdLoadedListener contentListener;
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            unifiedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
