/*
 * Handles an AdMob load failure. If the owner has a listener, it reports onFailure to it, then
 * clears the owner's ad container. The error code is not used.
 */
package app.ads.nativeview;

import com.google.android.gms.ads.AdListener;

public class AdMobErrorListener extends AdListener {

    public final AdMobNativeView owner;

    public AdMobErrorListener(AdMobNativeView owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (AdMobNativeView.getFailedListener(owner) != null) {
            AdMobNativeView.getFailureListener(owner).onFailure();
        }
        AdMobNativeView.getAdContainer(owner).removeAllViews();
    }
}
