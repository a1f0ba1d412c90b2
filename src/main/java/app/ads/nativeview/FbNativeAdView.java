/*
 * Loads a Facebook Audience Network native ad into this view and renders it in the configured
 * style. load() chooses the large or banner path from style.adSize, reads a placement id from
 * adManager.prefs, and starts the SDK request with this view as listener. If showing is off or no
 * id is stored, it reports failure at once. The SDK then calls onAdLoaded, which inflates and
 * binds the matching layout into adUnit, or onError, which hides the view. Both report to the
 * adLoader set through setOnLoadedResponse. The view stays GONE until an ad is bound.
 */
package app.ads.nativeview;

import com.soltato.controlcenter.R;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

import app.callback.SuccessListener;
import app.core.ui.ads.nativead.NativeAdSize;
import app.core.ui.ads.nativead.NativeAdStyle;
import app.core.ui.ads.nativead.NativeAdStyleSource;
import app.core.ui.ads.nativead.NativeAdView;

public class FbNativeAdView extends NativeAdView implements NativeAdStyleSource, NativeAdListener {

    /**
     * load() assigns a NativeAd here on the large path, and onAdLoaded casts it back to NativeAd.
     * It also compares this reference with the delivered ad.
     */
    public NativeAdBase largeAd;
    /**
     * Assigned only on the banner path of load(). onAdLoaded compares it with the delivered ad
     * before binding.
     */
    public NativeBannerAd bannerAd;

    /**
     * exit is kept for load(), which then picks the "exit" placement id for
     * large ads. A null style keeps the inherited style, and defaults are filled in either way.
     */
    public FbNativeAdView(Context context, NativeAdStyle style, boolean exit) {
        super(context);
        this.exit = exit;
        if (style != null) {
            this.style = style;
        }
        this.style.applyDefaults(context);
    }

    /**
     * Each call creates a new ad object, so callbacks from an earlier request no longer match the
     * field in onAdLoaded.
     */
    public void load() {
        // getString returns this default when the key is absent, and the checks below then skip
        // the request.
        String placementId = "";

        // The view is hidden before any request, so nothing shows until onAdLoaded makes it
        // visible.
        setVisibility(GONE);
        // Only NATIVE_LARGE takes the NativeAd path; every other size falls through to the banner
        // path below.
        if (style.adSize == NativeAdSize.NATIVE_LARGE) {
            if (exit) {
                placementId = adManager.prefs.getString("FB_ID_NATIVE_exit", placementId);
            } else {
                placementId = adManager.prefs.getString("FB_ID_NATIVE", placementId);
            }

            // A request goes out only when getFbShow() and getInstore() both return 1 and an id
            // was found. For example, getFbShow() 1 with getInstore() 0 skips the request and
            // reports failure.
            if (adManager.getFbShow() == 1 && !placementId.equals("") && adManager.getInstore() == 1) {
                // The ad is stored in the field before loading so onAdLoaded can match the
                // delivered ad against it.
                largeAd = new NativeAd(context, placementId);
                ((NativeAd) largeAd).setAdListener(this);
                ((NativeAd) largeAd).loadAd();
                // Returns early; the result arrives later through onAdLoaded or onError.
                return;
            }
            // adLoader may be null when no callback was set; failure then shows only as the hidden
            // view.
            if (adLoader != null) {
                adLoader.onFailure();
            }

            setVisibility(GONE);
            return;
        }
        // The banner path always reads FB_ID_Banner, whatever the exit flag says.
        placementId = adManager.prefs.getString("FB_ID_Banner", placementId);

        if (adManager.getFbShow() == 1 && !placementId.equals("") && adManager.getInstore() == 1) {
            bannerAd = new NativeBannerAd(context, placementId);
            bannerAd.setAdListener(this);
            bannerAd.loadAd();
            return;
        }
        if (adLoader != null) {
            adLoader.onFailure();
        }
        setVisibility(GONE);
    }

    /**
     * Reports success first, then builds the layout that matches style.adSize. An ad that is not
     * the current largeAd or bannerAd returns without binding anything.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        if (adLoader != null) {
            adLoader.onSuccess();
        }
        TextView textView;
        View inflate;
        Button button;
        NativeAd nativeAd;
        // The branch follows the current style.adSize, not the type of the ad that was delivered.
        if (style.adSize == NativeAdSize.NATIVE_LARGE) {
            if (largeAd != null) {
                // The identity check drops callbacks for any ad other than the one from the latest
                // load() call.
                if (largeAd != ad) {
                    return;
                }
                // Detaches the ad from any views it was registered with before it is registered
                // with the new layout below.
                largeAd.unregisterView();
                nativeAd = (NativeAd) largeAd;
                setVisibility(VISIBLE);
                inflate = inflater.inflate(R.layout.native_layout_large_fb, null);
                RelativeLayout mAdChoicesContainer = inflate.findViewById(R.id.ad_choices_container);
                // Clears the previous layout so only the newly inflated one stays in adUnit.
                adUnit.removeAllViews();
                adUnit.addView(inflate);
                // The layout may lack the AdChoices container, and then the AdChoices view is
                // skipped. Index 0 places it before the container's other children.
                if (mAdChoicesContainer != null) {
                    mAdChoicesContainer.addView(new AdChoicesView(context, nativeAd, true), 0);
                }
                AdIconView adIconView = inflate.findViewById(R.id.myImageViewIcon);
                TextView ads_title = inflate.findViewById(R.id.myTextViewAdsTitle);
                TextView ads_body = inflate.findViewById(R.id.myTextViewAdsBody);
                MediaView adMediaView = inflate.findViewById(R.id.native_ad_media);
                textView = inflate.findViewById(R.id.native_ad_sponsored_label);
                // The attached listener's callbacks all do nothing.
                adMediaView.setListener(new NativeMediaListener(this));
                TextView native_ad_social_context = inflate.findViewById(R.id.native_ad_social_context);
                button = inflate.findViewById(R.id.myButtonAction);
                native_ad_social_context.setText(nativeAd.getAdSocialContext());
                button.setText(nativeAd.getAdCallToAction());
                button.setVisibility(nativeAd.hasCallToAction() ? VISIBLE : INVISIBLE);
                ads_title.setText(nativeAd.getAdvertiserName());
                ads_body.setText(nativeAd.getAdBodyText());
                textView.setText(nativeAd.getSponsoredTranslation());
                // Only the icon, media view and button go in the clickable list; the title, body
                // and labels are left out.
                List arrayList = new ArrayList();
                arrayList.add(adIconView);
                arrayList.add(adMediaView);
                arrayList.add(button);
                // Registers the whole layout with the SDK for impressions, with media and icon
                // views named explicitly and clicks limited to the listed views.
                nativeAd.registerViewForInteraction(inflate, adMediaView, adIconView, arrayList);
                // Tags mark each view's role for the SDK; the media view and sponsored label get
                // no tag.
                NativeAdBase.NativeComponentTag.tagView(adIconView, NativeAdBase.NativeComponentTag.AD_ICON);
                NativeAdBase.NativeComponentTag.tagView(ads_title, NativeAdBase.NativeComponentTag.AD_TITLE);
                NativeAdBase.NativeComponentTag.tagView(ads_body, NativeAdBase.NativeComponentTag.AD_BODY);
                NativeAdBase.NativeComponentTag.tagView(native_ad_social_context, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
                NativeAdBase.NativeComponentTag.tagView(button, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);

                // Style values are applied after binding, and the inherited cardView is colored
                // and rounded too.
                ads_title.setTextColor(style.textTitleColor);
                cardView.setCardBackgroundColor(style.backgroundColor);
                cardView.setRadius(style.cornerRadius);
                ads_body.setTextColor(style.textBodyColor);
                native_ad_social_context.setTextColor(style.secondaryTitleColor);
                // SRC_IN tints the button background with ctaColor's default color and keeps the
                // background's shape.
                button.getBackground().setColorFilter(style.ctaColor.getDefaultColor(), PorterDuff.Mode.SRC_IN);
                button.setTextColor(style.ctaTextColor);

            }
        } else {
            // Same flow as the large path, using NativeBannerAd and the small layout.
            if (bannerAd != null) {
                if (bannerAd != ad) {
                    return;
                }
                bannerAd.unregisterView();
                NativeBannerAd nativeBannerAd = bannerAd;
                setVisibility(VISIBLE);
                // Inflated with a null parent, like the large layout.
                inflate = inflater.inflate(R.layout.native_layout_small_fb, null);
                RelativeLayout mAdChoicesContainer = inflate.findViewById(R.id.ad_choices_container);
                adUnit.removeAllViews();
                adUnit.addView(inflate);
                if (mAdChoicesContainer != null) {
                    mAdChoicesContainer.addView(new AdChoicesView(context, nativeBannerAd, true), 0);
                }
                textView = inflate.findViewById(R.id.myTextViewAdsTitle);
                TextView native_ad_social_context = inflate.findViewById(R.id.native_ad_social_context);
                TextView native_ad_sponsored_label = inflate.findViewById(R.id.native_ad_sponsored_label);
                AdIconView native_ad_icon = inflate.findViewById(R.id.myImageViewIcon);
                button = inflate.findViewById(R.id.myButtonAction);
                button.setText(nativeBannerAd.getAdCallToAction());
                button.setVisibility(nativeBannerAd.hasCallToAction() ? VISIBLE : INVISIBLE);
                textView.setText(nativeBannerAd.getAdvertiserName());
                native_ad_social_context.setText(nativeBannerAd.getAdSocialContext());
                native_ad_sponsored_label.setText(nativeBannerAd.getSponsoredTranslation());
                // The banner makes the title and button clickable; the icon is passed separately
                // as the icon view.
                List arrayList = new ArrayList();
                arrayList.add(textView);
                arrayList.add(button);
                nativeBannerAd.registerViewForInteraction(inflate, native_ad_icon, arrayList);

                // The banner layout has no body text, so textBodyColor is not applied here.
                textView.setTextColor(style.textTitleColor);
                cardView.setCardBackgroundColor(style.backgroundColor);
                cardView.setRadius(style.cornerRadius);
                native_ad_social_context.setTextColor(style.secondaryTitleColor);
                button.getBackground().setColorFilter(style.ctaColor.getDefaultColor(), PorterDuff.Mode.SRC_IN);
                button.setTextColor(style.ctaTextColor);
            }
        }
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    /**
     * Any SDK error on either path reports failure and hides the view; the AdError is not
     * inspected.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        if (adLoader != null) {
            adLoader.onFailure();
        }
        setVisibility(GONE);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
    }


    /**
     * Only events that come after this call reach the callback, so set it before load().
     */
    public void setOnLoadedResponse(SuccessListener adLoadedCallback) {
        adLoader = adLoadedCallback;
    }
}
