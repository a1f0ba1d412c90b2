/*
 * Init callback for the rewarded-video retry path: a successful initialization loads the rewarded
 * video if needed, while errors and auto-cache events are ignored.
 */
package app.ads.mediation;

import com.vungle.warren.InitCallback;

/**
 * Retry load vungle ads
 */
public class VungleInitRetryListener implements InitCallback {
    public final VungleAdManager manager;
    public VungleInitRetryListener(VungleAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess() {
        manager.loadFallbackAd();
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onAutoCacheAdAvailable(String s) {

    }
}
