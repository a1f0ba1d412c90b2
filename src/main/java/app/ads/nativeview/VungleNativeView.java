/*
 * Shows a Vungle native ad. initAndLoad() hides the view and either loads right away or first
 * initializes the SDK, whose callback then calls loadNativeAd through onInitReady. loadNativeAd()
 * shows a ready ad at once or asks the SDK to load one, and VungleLoadCallback shows it when it
 * arrives. The static accessors let the callbacks reach adUnit and adLoader.
 */
package app.ads.nativeview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleNativeAd;

import app.callback.SuccessListener;
import app.core.ui.ads.nativead.NativeAdView;

public class VungleNativeView extends NativeAdView {

    /**
     * Both callbacks are created once in the constructor and reused for every load and play
     * request.
     */
    public final LoadAdCallback loadCallback;
    public final PlayAdCallback playCallback;
    public VungleNativeAd nativeAd;

    public VungleNativeView(Context context) {
        super(context);
        this.loadCallback = new VungleLoadCallback(this);
        this.playCallback = new VunglePlayCallback(this);
    }

    /**
     * Makes the view visible and replaces adUnit's content with the rendered native view; the play
     * callback passed to getNativeAd does nothing.
     */
    public final void showNativeAd() {
        setVisibility(View.VISIBLE);
        adUnit.removeAllViews();
        nativeAd = Vungle.getNativeAd(adManager.getVungleIdNative(), this.playCallback);
        adUnit.addView(nativeAd.renderNativeView());
    }

    // Accessors used by the Vungle callbacks in this package.
    public static void onInitReady(VungleNativeView view) {
        view.loadNativeAd();
    }

    public static LinearLayout getContainer(VungleNativeView view) {
        return view.adUnit;
    }

    public static SuccessListener getLoadedListener(VungleNativeView view) {
        return view.adLoader;
    }

    public static SuccessListener getFailedListener(VungleNativeView view) {
        return view.adLoader;
    }

    public static SuccessListener getSuccessListener(VungleNativeView view) {
        return view.adLoader;
    }

    public static SuccessListener getErrorListener(VungleNativeView view) {
        return view.adLoader;
    }

    public static void showAdAfterLoad(VungleNativeView view) {
        view.showNativeAd();
    }

    public static LinearLayout getContainerView(VungleNativeView view) {
        return view.adUnit;
    }

    public static SuccessListener getErrorCallback(VungleNativeView view) {
        return view.adLoader;
    }

    public static SuccessListener getFailCallback(VungleNativeView view) {
        return view.adLoader;
    }

    /**
     * A missing or empty id clears adUnit and reports failure without contacting the SDK.
     * Otherwise, a playable ad is reported and shown at once, or a load is started.
     */
    public final void loadNativeAd() {
        if (adManager.getVungleIdNative() == null || adManager.getVungleIdNative().equals("")) {
            adUnit.removeAllViews();
            if (adLoader != null) {
                adLoader.onFailure();
                return;
            }
            return;
        }
        if (Vungle.canPlayAd(adManager.getVungleIdNative())) {
            if (adLoader != null) {
                adLoader.onSuccess();
            }
            showNativeAd();
        } else if (this.loadCallback != null) {
            Vungle.loadAd(adManager.getVungleIdNative(), this.loadCallback);
        }
    }

    public void initAndLoad() {
        setVisibility(View.GONE);
        // Skips init when the SDK is already initialized or when getInAmong(3) is zero or less.
        // Otherwise init uses the getVungleIdFull id and the application context.
        if (Vungle.isInitialized() || adManager.getInAmong(3) <= 0) {
            loadNativeAd();
        } else {
            Vungle.init(adManager.getVungleIdFull(), context.getApplicationContext(), new VungleInitCallback(this), null);
        }
    }

    /**
     * Only outcomes that come after this call are reported, so set it before initAndLoad().
     */
    public void setOnLoadedResponse(SuccessListener adLoader) {
        this.adLoader = adLoader;
    }
}
