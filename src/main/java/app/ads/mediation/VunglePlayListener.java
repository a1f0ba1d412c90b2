package app.ads.mediation;

import com.vungle.warren.PlayAdCallback;

/**
 * Play callback cho Vungle rewarded videos và interstitial videos
 */
public class VunglePlayListener implements PlayAdCallback {
    public final VungleAdManager manager;
    public VunglePlayListener(VungleAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdStart(String s) {
    }

    @Override
    public void onAdEnd(String id, boolean completed, boolean clicked) {
        // Only ids matching the saved rewarded or interstitial placements are handled; other ids
        // are ignored.
        if(id != null) {
            if(id.equals(manager.settings.getVungleRewardedVideo())) {
                // Nạp lại rewarded video Vungle
                manager.initVungleRetry();
            }
            else if(id.equals(manager.settings.getVungleInterstitial())) {
                // Báo kết quả cho callback đang chờ và nạp lại quảng cáo
                if(manager.app != null) {
                    if(manager.app.getPendingCallback() != null) {
                        // The interstitial reports true whatever completed and clicked are, then
                        // ads reload.
                        manager.app.getPendingCallback().onResult(true);
                    }
                    manager.app.loadAds();
                }
            }
        }
    }

    /**
     * Lỗi khi phát quảng cáo
     * @param id
     * @param throwable
     */
    @Override
    public void onError(String id, Throwable throwable) {
        // A play error on the interstitial is also reported as true to the pending callback; a
        // rewarded error does nothing.
        if(id != null) {
            if(id.equals(manager.settings.getVungleRewardedVideo())) {
            }
            else if(id.equals(manager.settings.getVungleInterstitial())) {
                // Báo kết quả cho callback đang chờ và nạp lại quảng cáo
                if(manager.app != null) {
                    if(manager.app.getPendingCallback() != null) {
                        manager.app.getPendingCallback().onResult(true);
                    }
                    manager.app.loadAds();
                }
            }
        }
    }

}
