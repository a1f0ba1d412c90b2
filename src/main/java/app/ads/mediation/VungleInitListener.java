package app.ads.mediation;

import com.vungle.warren.InitCallback;

/**
 * init listener Vungle ads interstitial
 */
public class VungleInitListener implements InitCallback {
    public final VungleAdManager manager;
    public VungleInitListener(VungleAdManager manager) {
        this.manager = manager;
    }

    /**
     * Vungle services khởi tạo thành công
     */
    @Override
    public void onSuccess() {
        // After init, Vungle is either marked ready or asked to load.
        manager.tryPlayOrLoad();
    }

    /**
     * Không thể thực thi khởi tạo
     */
    @Override
    public void onError(Throwable throwable) {
        // A failed init skips Vungle and tries the next queued provider.
        manager.app.getAdsManager().advanceQueue();
    }

    @Override
    public void onAutoCacheAdAvailable(String s) {

    }
}
