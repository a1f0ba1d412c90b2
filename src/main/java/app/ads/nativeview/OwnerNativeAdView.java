/*
 * Shows an ad from the app's own ad list rather than from an ad network. When AdPreferences
 * reports init done, loadAds() starts a NativeAdLoadTask. The task passes the fetched list to
 * bindAds, which inflates the small or large layout into adUnit, picks one entry at random, loads
 * its images with Picasso and sets click listeners that call openUrl. The static accessors give
 * the task and the listeners access to the context, adManager and adLoader. The result is reported
 * to the adLoader set through setOnLoadedResponse.
 */
package app.ads.nativeview;

import com.soltato.controlcenter.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import app.callback.SuccessListener;
import app.config2.AppConfig;
import app.model.AdConfig;
import app.ads.AdPreferences;
import app.core.ui.ads.nativead.NativeAdSize;
import app.core.ui.ads.nativead.NativeAdStyle;
import app.core.ui.ads.nativead.NativeAdStyleSource;
import app.core.ui.ads.nativead.NativeAdView;
import core.ads.util.AdUtils;

public class OwnerNativeAdView extends NativeAdView implements NativeAdStyleSource {

    /**
     * Holds the task most recently started by loadAds().
     */
    public AsyncTask<Void, Void, List<AdConfig>> loadTask;
    /** Held here because Picasso keeps its targets only weakly. */
    public BitmapColorTarget colorTarget;

    /**
     * A null style keeps the inherited style, and applyDefaults runs on whichever style is kept.
     */
    public OwnerNativeAdView(Context context, NativeAdStyle style) {
        super(context);
        if (style != null) {
            this.style = style;
        }
        this.style.applyDefaults(context);
    }

    // Accessors used by the load task and listeners in this package.
    public static Context contextOf(OwnerNativeAdView adView) {
        return adView.context;
    }

    public static AdPreferences getSettings(OwnerNativeAdView adView) {
        return adView.adManager;
    }

    /**
     * All four listener accessors return the same adLoader field; the different names reflect only
     * where callers use them.
     */
    public static SuccessListener getLoadedListener(OwnerNativeAdView adView) {
        return adView.adLoader;
    }

    public static SuccessListener getFailedListener(OwnerNativeAdView adView) {
        return adView.adLoader;
    }

    public static SuccessListener getSuccessListener(OwnerNativeAdView adView) {
        return adView.adLoader;
    }

    public static SuccessListener getErrorListener(OwnerNativeAdView adView) {
        return adView.adLoader;
    }


    public void setOnLoadedResponse(SuccessListener adLoadedCallback) {
        adLoader = adLoadedCallback;
    }

    /**
     * Lets BitmapColorTarget reach the instance method getDominantColor for the bitmap it
     * receives.
     */
    public static int dominantColorOf(OwnerNativeAdView adView, Bitmap bitmap) {
        return adView.getDominantColor(bitmap);
    }

    /**
     * Hides the view first; it becomes visible only when the task finds ads. If init is not done,
     * it reports failure at once when a callback is set, and the view stays hidden.
     */
    public void loadAds() {
        setVisibility(GONE);

        if (AdPreferences.getInstance(context).isInitDone()) {
            loadTask = new NativeAdLoadTask(this);
            // THREAD_POOL_EXECUTOR runs this task in parallel instead of queuing it behind other
            // AsyncTasks on the default serial executor.
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (adLoader != null) {
            adLoader.onFailure();
        }
    }

    /**
     * Called from NativeAdLoadTask.onPostExecute on the main thread, only with a non-null,
     * non-empty list, so picking an index cannot fail on an empty list.
     */
    public static void bindAds(OwnerNativeAdView adView, List<AdConfig> ads) {
        View view;
        RoundedImageView myImageViewIcon;
        TextView myTextViewAdsTitle;
        TextView myTextViewAdsBody;
        Button myButtonAction;
        ImageView myImageViewFeature = null;

        adView.adUnit.removeAllViews();
        // NATIVE_BANNER gets the small layout and every other size gets the large one, but the
        // feature-image block below runs only for NATIVE_LARGE.
        if (adView.style.adSize == NativeAdSize.NATIVE_BANNER) {

            view = adView.inflater.inflate(R.layout.native_layout_small_owner, null);
        } else {
            view = adView.inflater.inflate(R.layout.native_layout_large_owner, null);
        }

        adView.adUnit.removeAllViews();
        adView.adUnit.addView(view);
        // The bounds passed are 0 and size minus 1, for example 0 and 2 for three ads. The same
        // index also feeds the button listener below.
        final int index = AdUtils.randomInt(0, ads.size() - 1);
        myImageViewIcon = view.findViewById(R.id.myImageViewIcon);
        myTextViewAdsTitle = view.findViewById(R.id.myTextViewAdsTitle);
        myTextViewAdsBody = view.findViewById(R.id.myTextViewAdsBody);
        myButtonAction = view.findViewById(R.id.myButtonAction);
        final AdConfig ad = ads.get(index);
        // A null or empty smallIconUrl skips the request, so the layout's own icon stays.
        if (!(ad.smallIconUrl == null || ad.smallIconUrl.isEmpty())) {
            Picasso.with(adView.context).load(ad.smallIconUrl).placeholder(R.drawable.ic_loading_holder).error(R.drawable.ic_loading_holder).into(myImageViewIcon);
        }
        if (adView.style.adSize == NativeAdSize.NATIVE_LARGE) {
            myImageViewFeature = view.findViewById(R.id.myImageViewFeature);
            View background = view.findViewById(R.id.myViewBg);
            // The rating is set whether or not a feature banner url exists.
            RatingBar stars = view.findViewById(R.id.ad_stars);
            // The feature banner is fetched twice: once for display and once to color myViewBg.
            if (!(ad.featureBannerUrl == null || ad.featureBannerUrl.isEmpty())) {
                Picasso.with(adView.context).load(ad.featureBannerUrl).placeholder(R.drawable.bg_loading_large).error(R.drawable.bg_loading_large).into(myImageViewFeature);
                adView.colorTarget = new BitmapColorTarget(adView, background);
                Picasso.with(adView.context).load(ad.featureBannerUrl).into(adView.colorTarget);
            }
            stars.setRating(ad.rating);
            // The feature image and the action button both open the chosen ad's url.
            myImageViewFeature.setOnClickListener(new AdItemClickListener(adView, ad));
        }
        myTextViewAdsTitle.setText(ad.randomTitle());
        myTextViewAdsBody.setText(ad.randomShortDescription());
        myButtonAction.setText(ad.actionText);
        myButtonAction.setOnClickListener(new AdButtonClickListener(adView, ads.get(index)));

        // Styling is applied last, after every view has been found and filled.
        myTextViewAdsTitle.setTextColor(adView.style.textTitleColor);
        adView.cardView.setCardBackgroundColor(adView.style.backgroundColor);
        adView.cardView.setRadius(adView.style.cornerRadius);
        myTextViewAdsBody.setTextColor(adView.style.textBodyColor);
        myButtonAction.getBackground().setColorFilter(adView.style.ctaColor.getDefaultColor(), PorterDuff.Mode.SRC_IN);
        myButtonAction.setTextColor(adView.style.ctaTextColor);
    }

    /**
     * Palette analyses the whole bitmap synchronously; if it finds no dominant swatch, it returns
     * the fixed color passed in.
     */
    public final int getDominantColor(final Bitmap bitmap) {
        return android.support.v7.graphics.Palette.from(bitmap).generate().getDominantColor(Color.parseColor("#403f4d"));
    }


    /**
     * Fills in both placeholders before opening, so "x?s={SOURCE}&t={ADS_TYPE}" becomes "x?s=1&t="
     * followed by AppConfig.nativeType. url must not be null, since replace is called on it.
     */
    public void openUrl(String url) {
        AdUtils.openPlayStore(context, url.replace("{SOURCE}", "1").replace("{ADS_TYPE}", AppConfig.nativeType));
    }
}
