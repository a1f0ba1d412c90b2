/*
 * Load callback passed by loadFallbackAd for the Vungle rewarded video; both methods compare the
 * reported placement reference with the configured rewarded-video id and do nothing further.
 */
package app.ads.mediation;

import com.vungle.warren.LoadAdCallback;

/**
 * Load callback cho Vungle rewarded video
 */
public class VungleRetryLoadListener implements LoadAdCallback {
    public final VungleAdManager manager;
    public VungleRetryLoadListener(VungleAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoad(String s) {
        if(s != null && s==manager.settings.getVungleRewardedVideo()) {

        }
    }

    @Override
    public void onError(String s, Throwable throwable) {
        if(s != null && s==manager.settings.getVungleRewardedVideo()) {

        }
    }
}
