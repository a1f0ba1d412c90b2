/*
 * Handles an AdMob content ad once it has loaded. It passes the ad to the owning AdMobNativeView,
 * inflates the small AdMob layout, and binds the ad into that layout through the owner's static
 * helpers. It then clears the content container and adds the new view to the holder. The owner's
 * listener hears of success only after the view is in place.
 */
package app.ads.nativeview;

import com.soltato.controlcenter.R;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;


public class AdMobContentListener implements NativeContentAd.OnContentAdLoadedListener {

    public final AdMobNativeView owner;

    public AdMobContentListener(AdMobNativeView owner) {
        this.owner = owner;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
        AdMobNativeView.bindContentAd(owner, nativeContentAd);
        // The layout is inflated with a null parent, so its root layout params take effect only
        // once addView below attaches it.
        NativeContentAdView nativeContentAdView = (NativeContentAdView) AdMobNativeView.getInflater(owner).inflate(R.layout.native_layout_small_admod, null);
        AdMobNativeView.bindContentView(
                owner,
                nativeContentAd,
                nativeContentAdView
        );
        AdMobNativeView.getContentContainer(owner).removeAllViews();
        AdMobNativeView.getContentHolder(owner).addView(nativeContentAdView);
        if (AdMobNativeView.getContentLoadedListener(owner) != null) {
            AdMobNativeView.getContentSuccessListener(owner).onSuccess();
        }
    }
}
