/*
 * Handles the Vungle load result. On success it reports onSuccess and then shows the ad through
 * showAdAfterLoad. On error it clears adUnit, hides the view and reports onFailure. Every listener
 * accessor it uses returns the same adLoader.
 */
package app.ads.nativeview;

import android.view.View;

import com.vungle.warren.LoadAdCallback;

public class VungleLoadCallback implements LoadAdCallback {

    public final VungleNativeView owner;

    public VungleLoadCallback(VungleNativeView owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoad(String placementId) {
        // Success is reported before the ad is rendered, so the listener runs while the view may
        // still be hidden.
        if (VungleNativeView.getSuccessListener(owner) != null) {
            VungleNativeView.getErrorListener(owner).onSuccess();
        }
        VungleNativeView.showAdAfterLoad(owner);
    }

    @Override
    public void onError(String placementId, Throwable throwable) {
        VungleNativeView.getContainerView(owner).removeAllViews();
        owner.setVisibility(View.GONE);
        if (VungleNativeView.getErrorCallback(owner) != null) {
            VungleNativeView.getFailCallback(owner).onFailure();
        }
    }
}
