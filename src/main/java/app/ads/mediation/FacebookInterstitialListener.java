package app.ads.mediation;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Listener dành cho interstitial ads của facebook. Khi load xong, đặt state = 0 và xóa queue.
 * Khi lỗi, chuyển sang provider tiếp theo. Khi đóng quảng cáo, nạp lại queue và báo kết quả.
 */
public class FacebookInterstitialListener implements InterstitialAdListener{
    public final InterstitialManager manager;

    public FacebookInterstitialListener(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // State 0 is Facebook's code, not "none" (-1 means nothing ready). Clearing the queue
        // stops fallback.
        manager.state = 0;
        manager.queue.clear();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Any load error drops Facebook from the queue head and tries the next provider.
        manager.advanceQueue();
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // State was reset before show, so refilling here is not blocked by the dismissed ad.
        manager.fillQueue();
        if(manager.callback != null) {
            manager.callback.onResult(true);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }
}
