package app.ads.mediation;

import app.App;
import app.ads.AdPreferences;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

/**
 * Shared Vungle helper. InterstitialManager sets loadCallback, which tryPlayOrLoad needs in order
 * to request a load.
 */
public class VungleAdManager {
    public static VungleAdManager instance;
    public App app;
    /**
     * Cấu hình quảng cáo
     */
    public AdPreferences settings;
    public LoadAdCallback loadCallback;
    public final PlayAdCallback playCallback = new VunglePlayListener(this);

    public VungleAdManager(App app) {
        this.app = app;
        settings = AdPreferences.getInstance(app);
    }

    /**
     * Đánh dấu Vungle interstitial sẵn sàng hoặc nạp quảng cáo
     */
    public final void tryPlayOrLoad() {
        // A missing interstitial id or a zero share skips Vungle in the queue. A playable ad
        // becomes ready; otherwise a load is requested, and its result arrives through
        // loadCallback.
        if (settings.getVungleInterstitial() != null &&
                !settings.getVungleInterstitial().equals("") && settings.getInAmong(3) > 0) {
            if (Vungle.canPlayAd(settings.getVungleInterstitial())) {
                InterstitialManager adsManager =
                        app.getAdsManager();
                if(adsManager.preferences.getInAmong(3) > 0) {
                    adsManager.state = 3;
                    adsManager.queue.clear();
                }
            } else {
                // request load ad vungle
                if (loadCallback != null) {
                    Vungle.loadAd(settings.getVungleInterstitial(), loadCallback);
                }
            }
        } else {
            app.getAdsManager().advanceQueue();
        }
    }

    /**
     * Nạp rewarded video Vungle nếu chưa sẵn sàng.
     */
    public final void loadFallbackAd() {

        if (settings.getVungleRewardedVideo() != null &&
                !settings.getVungleRewardedVideo().equals("")) {
            if (!Vungle.canPlayAd(settings.getVungleRewardedVideo())) {

                // The rewarded load requires a positive getInAmong(3) share, the same check the
                // interstitial path uses.
                if (settings.getInAmong(3) > 0) {
                    Vungle.loadAd(settings.getVungleRewardedVideo(),
                            new VungleRetryLoadListener(this));
                }
            }
        }
    }

    public void initVungle() {
        // Init starts only with a positive Vungle share. With zero share, or when already
        // initialized, it goes straight to tryPlayOrLoad.
        if (!Vungle.isInitialized()) {
            if (settings.getInAmong(3) > 0) {
                Vungle.init(settings.getVungleIdFull(),
                        app, new VungleInitListener(this), null);
            } else {
                tryPlayOrLoad();
            }
        } else {
            tryPlayOrLoad();
        }
    }

    /**
     * Same pattern as initVungle, but it targets the rewarded placement through
     * VungleInitRetryListener and loadFallbackAd.
     */
    public void initVungleRetry() {
        if (!Vungle.isInitialized()) {
            if (settings.getInAmong(3) > 0) {
                Vungle.init(settings.getVungleIdFull(),
                        app, new VungleInitRetryListener(this), null);
            } else {
                loadFallbackAd();
            }
        } else {
            loadFallbackAd();
        }
    }
}
