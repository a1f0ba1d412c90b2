package app.ads.mediation;

import com.vungle.warren.LoadAdCallback;

/**
 * Load callback cho Vungle interstitial. Khi ad load thành công, đặt state = 3 và xóa queue.
 * Khi lỗi, chuyển sang provider tiếp theo trong queue.
 */
public class VungleLoadListener implements LoadAdCallback{
    public final InterstitialManager manager;

    public VungleLoadListener(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoad(String placementId) {
        // Only callbacks for the configured interstitial placement are handled; any other
        // placement id is ignored.
        if(placementId != null && placementId.equals(manager.preferences.getVungleInterstitial())) {
            // Vungle becomes the ready provider only while its share is positive; clearing the
            // queue stops further fallback.
            if(manager.preferences.getInAmong(3) > 0) {
                manager.state = 3;
                manager.queue.clear();
            }
        }
    }

    @Override
    public void onError(String placementId, Throwable throwable) {
        if(placementId != null && placementId.equals(manager.preferences.getVungleInterstitial())) {
            manager.advanceQueue();
        }
    }
}
