// Stand-in for Vungle's Vungle (early 6.x): init succeeds, every load reports no fill unless a test switches StandIn.fill on.
package com.vungle.warren;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Unlike Vungle's SDK, init here ignores the app ID, makes no network call and always reports
 * success. Load results come only from StandIn.fill, and init never calls onAutoCacheAdAvailable.
 */
public final class Vungle {
    private static Context context;
    private static final Set<String> loaded = new HashSet<>();

    private Vungle() {
    }

    public static void init(String appId, Context appContext, final InitCallback callback, VungleSettings settings) {
        context = appContext.getApplicationContext();
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public static boolean isInitialized() {
        return context != null;
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    public static void loadAd(final String placementId, final LoadAdCallback callback) {
        final boolean fill = StandIn.fill && isInitialized();
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    loaded.add(placementId);
                    callback.onAdLoad(placementId);
                } else {
                    callback.onError(placementId, new Throwable("No fill for placement " + placementId));
                }
            }
        });
    }

    /** A loaded (blank) ad starts and ends at once; otherwise the callback hears an error. */
    public static void playAd(final String placementId, AdConfig settings, final PlayAdCallback callback) {
        final boolean playable = loaded.remove(placementId);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (playable) {
                    callback.onAdStart(placementId);
                    callback.onAdEnd(placementId, true, false);
                } else {
                    callback.onError(placementId, new Throwable("No ad to play for placement " + placementId));
                }
            }
        });
    }

    public static VungleNativeAd getNativeAd(String placementId, PlayAdCallback callback) {
        if (!loaded.remove(placementId)) return null;
        return new VungleNativeAd(context);
    }
}
