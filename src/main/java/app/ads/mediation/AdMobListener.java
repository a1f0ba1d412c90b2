/*
 * Forwards AdMob interstitial events into the shared InterstitialManager: a load marks provider 1
 * ready and ends the queue, a failure moves on to the next provider, and a close refills the queue
 * and then reports success to the pending callback.
 */
package app.ads.mediation;

import com.google.android.gms.ads.AdListener;

public class AdMobListener extends AdListener {
    public final InterstitialManager manager;

    public AdMobListener(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
    @Override
    public void onAdClosed() {
        manager.fillQueue();
        if(manager.callback != null) {
            manager.callback.onResult(true);
        }
    }
    @Override
    public void onAdFailedToLoad(int errorCode) {
        manager.advanceQueue();
    }
    @Override
    public void onAdLeftApplication() {

    }
    @Override
    public void onAdLoaded() {
        manager.state = 1;
        manager.queue.clear();
    }
}
