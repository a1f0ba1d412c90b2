/*
 * Handles an AdMob unified native ad once it has loaded. It passes the ad to the owning
 * AdMobNativeView, inflates the large AdMob layout and binds the ad into it through the owner's
 * static helpers. It then clears the unified container and adds the view to the holder. The
 * owner's listener is told of success only after the view has been added.
 */
package app.ads.nativeview;

import com.soltato.controlcenter.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;


public class AdMobUnifiedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final AdMobNativeView owner;

    public AdMobUnifiedListener(AdMobNativeView owner) {
        this.owner = owner;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        AdMobNativeView.bindUnifiedAd(owner, unifiedNativeAd);
        // Inflated with a null parent, so the root's layout params apply only once the view is
        // added below.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) AdMobNativeView.getLayoutInflater(owner).inflate(R.layout.native_layout_large_admob, null);
        AdMobNativeView.bindUnifiedView(
                owner, unifiedNativeAd, unifiedNativeAdView
        );
        AdMobNativeView.getUnifiedContainer(owner).removeAllViews();
        AdMobNativeView.getUnifiedHolder(owner).addView(unifiedNativeAdView);
        if (AdMobNativeView.getUnifiedLoadedListener(owner) != null) {
            AdMobNativeView.getUnifiedSuccessListener(owner).onSuccess();
        }
    }
}
