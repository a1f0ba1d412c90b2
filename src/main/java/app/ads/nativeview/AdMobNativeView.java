/*
 * Loads an AdMob native ad into the card inherited from NativeAdView, but only when GG_SHOW and
 * Instore are both 1 and a GG_ID_Native unit id is stored; otherwise the load listener fails at
 * once. The large size requests a unified ad and every other size a content ad. The listener
 * classes receive the results and call back in through the static binders and accessors, which
 * give them the ad, the inflater, the container and the load listener. The view stays hidden from
 * load until applyStyle shows it.
 */
package app.ads.nativeview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.soltato.controlcenter.R;

import app.callback.SuccessListener;
import app.core.ui.ads.nativead.NativeAdSize;
import app.core.ui.ads.nativead.NativeAdStyle;
import app.core.ui.ads.nativead.NativeAdStyleSource;
import app.core.ui.ads.nativead.NativeAdView;

/**
 * AdMob native ad: a unified ad in the large size, a content ad in the banner size, styled like the
 * other native views. The listeners in this package reach its fields through the static accessors.
 */
public class AdMobNativeView extends NativeAdView implements NativeAdStyleSource {
    public UnifiedNativeAd unifiedAd;
    public NativeContentAd contentAd;

    public AdMobNativeView(Context context, NativeAdStyle style, boolean exit) {
        super(context);
        // A null style keeps the inherited default, and applyDefaults fills in the rest in either
        // case.
        if (style != null) {
            this.style = style;
        }
        this.style.applyDefaults(context);
    }

    public void setOnLoadedResponse(SuccessListener adLoadedCallback) {
        // Stored in adLoader, the field that every listener accessor below returns.
        adLoader = adLoadedCallback;
    }

    public void load() {
        // Hidden first, so a failed or refused load leaves nothing on screen.
        setVisibility(GONE);
        String id = adManager.prefs.getString("GG_ID_Native", "");
        // Example: GG_SHOW 1 and an id set, but Instore 0, fails at once without sending any
        // request.
        if (adManager.getGgShow() != 1 || id.equals("") || adManager.getInstore() != 1) {
            // Without a listener set, a refused load ends silently.
            if (adLoader != null) {
                adLoader.onFailure();
            }
            return;
        }
        AdLoader.Builder builder = new AdLoader.Builder(context, id);
        if (style.adSize == NativeAdSize.NATIVE_LARGE) {
            builder.forUnifiedNativeAd(new AdMobUnifiedListener(this));
        } else {
            builder.forContentAd(new AdMobContentListener(this));
        }
        // The same error listener serves both ad kinds; one request is sent.
        builder.withAdListener(new AdMobErrorListener(this)).build().loadAd(new AdRequest.Builder().build());
    }

    /** Colours the ad's title, body and call-to-action views and the card. */
    public final void applyStyle(View view) {
        // The view only becomes visible once a filled ad is being styled.
        setVisibility(VISIBLE);
        ((TextView) view.findViewById(R.id.myTextViewAdsTitle)).setTextColor(style.textTitleColor);
        ((TextView) view.findViewById(R.id.myTextViewAdsBody)).setTextColor(style.textBodyColor);
        Button button = view.findViewById(R.id.myButtonAction);
        // SRC_IN keeps the button background's shape but replaces its colour with ctaColor's
        // default colour.
        button.getBackground().setColorFilter(style.ctaColor.getDefaultColor(), PorterDuff.Mode.SRC_IN);
        button.setTextColor(style.ctaTextColor);
        cardView.setCardBackgroundColor(style.backgroundColor);
        cardView.setRadius(style.cornerRadius);
    }

    public static void bindContentAd(AdMobNativeView owner, NativeContentAd ad) {
        owner.contentAd = ad;
    }

    /**
     * Only styles the view; the content ad itself is kept by bindContentAd.
     */
    public static void bindContentView(AdMobNativeView owner, NativeContentAd ad, NativeContentAdView view) {
        owner.applyStyle(view);
    }

    public static void bindUnifiedAd(AdMobNativeView owner, UnifiedNativeAd ad) {
        owner.unifiedAd = ad;
        // Registers VideoEndListener on the unified ad's video controller, which bindUnifiedAd
        // alone does.
        ad.getVideoController().setVideoLifecycleCallbacks(new VideoEndListener(owner));
    }

    public static void bindUnifiedView(AdMobNativeView owner, UnifiedNativeAd ad, UnifiedNativeAdView view) {
        owner.applyStyle(view);
    }

    /**
     * The accessors come in groups over one field each: both inflater getters return inflater, all
     * five container getters return adUnit, and all six listener getters return adLoader.
     */
    public static LayoutInflater getInflater(AdMobNativeView owner) {
        return owner.inflater;
    }

    public static LayoutInflater getLayoutInflater(AdMobNativeView owner) {
        return owner.inflater;
    }

    public static ViewGroup getContentContainer(AdMobNativeView owner) {
        return owner.adUnit;
    }

    public static ViewGroup getContentHolder(AdMobNativeView owner) {
        return owner.adUnit;
    }

    public static ViewGroup getUnifiedContainer(AdMobNativeView owner) {
        return owner.adUnit;
    }

    public static ViewGroup getUnifiedHolder(AdMobNativeView owner) {
        return owner.adUnit;
    }

    public static ViewGroup getAdContainer(AdMobNativeView owner) {
        return owner.adUnit;
    }

    public static SuccessListener getContentLoadedListener(AdMobNativeView owner) {
        return owner.adLoader;
    }

    public static SuccessListener getContentSuccessListener(AdMobNativeView owner) {
        return owner.adLoader;
    }

    public static SuccessListener getUnifiedLoadedListener(AdMobNativeView owner) {
        return owner.adLoader;
    }

    public static SuccessListener getUnifiedSuccessListener(AdMobNativeView owner) {
        return owner.adLoader;
    }

    public static SuccessListener getFailedListener(AdMobNativeView owner) {
        return owner.adLoader;
    }

    public static SuccessListener getFailureListener(AdMobNativeView owner) {
        return owner.adLoader;
    }
}
