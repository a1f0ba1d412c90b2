/*
 * Handles the Vungle SDK init result for a VungleNativeView. Success starts loading the native ad
 * through onInitReady. An error clears adUnit and reports onFailure if a listener is set.
 * Auto-cache events are ignored.
 */
package app.ads.nativeview;

import com.vungle.warren.InitCallback;

public class VungleInitCallback implements InitCallback {


    public final VungleNativeView owner;

    public VungleInitCallback(VungleNativeView owner) {
        this.owner = owner;
    }

    @Override
    public void onAutoCacheAdAvailable(String str) {
    }

    @Override
    public void onError(Throwable th) {
        VungleNativeView.getContainer(owner).removeAllViews();
        // Both accessors return the same adLoader, so the callback is non-null when it is called.
        if (VungleNativeView.getLoadedListener(owner) != null) {
            VungleNativeView.getFailedListener(owner).onFailure();
        }
    }

    @Override
    public void onSuccess() {
        VungleNativeView.onInitReady(owner);
    }
}
