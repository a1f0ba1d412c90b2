/*
 * Passes load results on to a NativeAdsLayout: success calls NativeAdsLayout.onAdLoaded and
 * failure calls NativeAdsLayout.advance on the layout it holds.
 */
package app.ads.nativeview;

import app.callback.SuccessListener;
import garvivio.bananaone.widget.medium.NativeAdsLayout;

public class AdMobLayoutCallback implements SuccessListener {

    public final NativeAdsLayout layout;

    public AdMobLayoutCallback(NativeAdsLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSuccess() {
        NativeAdsLayout.onAdLoaded(layout);
    }

    @Override
    public void onFailure() {
        NativeAdsLayout.advance(layout);
    }
}
