/*
 * Shows one native ad at a time inside a LinearLayout, trying a queue of ad sources built from
 * stored preferences. load fills adTypes through getType and calls loadCurrent, which builds the
 * child view for the head entry and gives it a callback holding this layout. advance drops the
 * head and tries the next entry, or reports failure and hides the layout once the queue is empty;
 * onAdLoaded reports success, shows the layout and empties the queue. setExit must come before
 * load for the fb and gg views to get the flag, and the listener should be set first because load
 * can report failure at once.
 */
package garvivio.bananaone.widget.medium;

import com.soltato.controlcenter.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import core.ads.util.AdUtils;

import app.callback.SuccessListener;
import app.ads.AdPreferences;
import app.core.ui.ads.nativead.NativeAdStyleSource;
import app.core.ui.ads.nativead.NativeAdStyle;
import app.core.ui.ads.nativead.NativeAdSize;
import app.ads.nativeview.FbNativeAdView;
import app.ads.nativeview.AdMobNativeView;
import app.ads.nativeview.OwnerLayoutCallback;
import app.ads.nativeview.FbLayoutCallback;
import app.ads.nativeview.AdMobLayoutCallback;
import app.ads.nativeview.VungleLayoutCallback;
import app.ads.nativeview.OwnerNativeAdView;
import app.ads.nativeview.VungleNativeView;

import java.util.ArrayList;
import java.util.List;

/**
 * native ads layout
 * takes fb and gg in random order, if they fail, it moves to vungle, then owner native ad
 */

public class NativeAdsLayout extends LinearLayout implements NativeAdStyleSource {

    public Context context;
    /**
     * Preferences wrapper that getType reads for ad ids and show flags.
     */
    public AdPreferences config;
    public FbNativeAdView fbView;
    public AdMobNativeView adMobView;
    public VungleNativeView vungleView;
    public OwnerNativeAdView ownerView;
    public SuccessListener listener;
    /**
     * Read only in loadCurrent when the fb or gg view is built, so a later change does not reach a
     * view already loading.
     */
    public boolean exitEnabled = false;

    /**
     * 0 fb
     * 1 gg
     * 2 vungle
     * 3 owner
     */
    public List<Integer> adTypes = new ArrayList<>();
    /**
     * Style handed to the fb, gg and owner views. Every constructor path sets it (a new one when
     * none is given) and runs applyDefaults.
     */
    public NativeAdStyle adConfig;


    //view constructors
    public NativeAdsLayout(Context context, NativeAdStyle config) {
        super(context);
        this.context = context;
        // Only the style can be null here; the preferences singleton is always fetched.
        this.config = AdPreferences.getInstance(context);
        if (config != null) this.adConfig = config;
        else this.adConfig = new NativeAdStyle();
        adConfig.applyDefaults(context);
    }

    public NativeAdsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public NativeAdsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Starts from a fresh style, so each inflation sees only the attributes in its own XML.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        config = AdPreferences.getInstance(context);
        adConfig = new NativeAdStyle();
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmartAdsAttrs);

            NativeAdStyle config = adConfig;
            // With sm_adsSize absent the value 1 is searched for among the NativeAdSize values.
            int value = a.getInt(R.styleable.SmartAdsAttrs_sm_adsSize, 1);
            boolean hasNull = true;
            for (NativeAdSize size : NativeAdSize.values()) {
                if (size.value == value) {
                    config.adSize = size;
                    hasNull = false;
                    break;
                }
            }
            // An sm_adsSize that matches no NativeAdSize value stops inflation with an
            // IllegalArgumentException.
            if (hasNull) throw new IllegalArgumentException();


            // An absent corner radius is stored as -1, and absent colors are stored as null by
            // getColorStateList.
            adConfig.cornerRadius = a.getDimensionPixelSize(R.styleable.SmartAdsAttrs_sm_corner_radius, -1);
            adConfig.backgroundColor = a.getColorStateList(R.styleable.SmartAdsAttrs_sm_bg_color);
            adConfig.textTitleColor = a.getColorStateList(R.styleable.SmartAdsAttrs_sm_title_color);
            adConfig.textBodyColor = a.getColorStateList(R.styleable.SmartAdsAttrs_sm_body_color);

            adConfig.secondaryTitleColor = a.getColorStateList(R.styleable.SmartAdsAttrs_sm_text_title_2_color);
            adConfig.tertiaryTitleColor = a.getColorStateList(R.styleable.SmartAdsAttrs_sm_text_title_3_color);
            adConfig.ctaColor = a.getColorStateList(R.styleable.SmartAdsAttrs_sm_cta_color);
            adConfig.ctaTextColor = a.getColorStateList(R.styleable.SmartAdsAttrs_sm_cta_text_color);

            // The TypedArray is returned to the shared pool only after every attribute has been
            // read from it.
            a.recycle();
        }
        // Runs even when attrs is null, so a view built without XML still gets the defaults.
        adConfig.applyDefaults(context);
    }

//for call back when ID null or ads load fail or success
    public void setOnLoadedResponse(SuccessListener listener) {
        this.listener = listener;
    }

// load ad types in order
    public void load() {
        // A non-empty queue means a load is already under way, so a second call does nothing;
        // onAdLoaded empties the queue so a later call builds it again.
        if (adTypes.size() == 0) {
            getType();
            if (adTypes.size() > 0) loadCurrent();
            else {
                // No enabled source at all gives failure and GONE without creating any child view.
                if (listener != null) listener.onFailure();
                setVisibility(GONE);
            }
        }
    }

//fetch ads types: FB - 0, GG - 1, Vungle - 2, OwnerNative - 3
    public void getType() {
        // Clearing first lets a rebuild drop sources that were disabled since the last call.
        adTypes.clear();
        String fbId = config.prefs.getString("FB_ID_NATIVE", "");
        String ggId = config.prefs.getString("GG_ID_Native", "");
        // Each of gg and fb needs its show flag at 1, a non-empty id and the instore flag at 1.
        boolean ggEnabled = config.getGgShow() == 1 && !ggId.equals("") && config.getInstore() == 1;
        boolean fbEnabled = config.getFbShow() == 1 && !fbId.equals("") && config.getInstore() == 1;

        if (ggEnabled && fbEnabled) {
            // With both enabled a random draw sets the order; a result of 0 gives [0, 1], anything
            // else gives [1, 0].
            if (AdUtils.randomInt(0, 1) == 0) {
                adTypes.add(0);
                adTypes.add(1);
            } else {
                adTypes.add(1);
                adTypes.add(0);
            }
        } else if (fbEnabled) {
            adTypes.add(0);
        } else if (ggEnabled) {
            adTypes.add(1);
        }
        

        // Vungle is only queued for the large size, after fb and gg, and needs Vungle_SHOW at 1
        // and a non-empty native id.
        if(adConfig.adSize==NativeAdSize.NATIVE_LARGE) {
            boolean vungleEnabled = config.prefs.getInt("Vungle_SHOW", -1)==1&&!config.getVungleIdNative().isEmpty();
            if (vungleEnabled) {
                adTypes.add(2);
            }
        }

        // Owner ads come last and need init done, a non-empty id, a non-empty ad list and
        // KEY_OwnerNativeEnable at 1; an exception from loadAdList leaves them out. Example: fb,
        // gg, Vungle and owner all enabled at the large size gives [0, 1, 2, 3] or [1, 0, 2, 3].
        if (AdPreferences.getInstance(context).isInitDone()) {
            boolean toopEnabled=false;
            String toopId = config.getToopMax();
            if (toopId != null && !toopId.equals("")) {
                try {
                    toopEnabled = AdUtils.loadAdList(context).size() != 0;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if(toopEnabled&&config.prefs.getInt("KEY_OwnerNativeEnable", -1)==1) adTypes.add(3);
        }
    }

    //handle if selected type fail
    public static void advance(NativeAdsLayout nativeAdsLayout) {
        // The head is the source that was just tried; for [0, 2] this leaves [2], and loadCurrent
        // then builds the Vungle view.
        if (nativeAdsLayout.adTypes.size() > 0) nativeAdsLayout.adTypes.remove(0);

        if (nativeAdsLayout.adTypes.size() == 0) {
            if (nativeAdsLayout.listener != null) nativeAdsLayout.listener.onFailure();
            nativeAdsLayout.setVisibility(GONE);
        } else {
            nativeAdsLayout.loadCurrent();
        }
    }

    //load the view of the current ad type
    public final void loadCurrent() {
        if (adTypes.size() > 0) {
            // Each case removes the previous child first, so at most one ad view is attached at a
            // time; an unknown code adds nothing.
            switch (adTypes.get(0)) {
                case 0:
                    removeAllViews();
                    fbView = new FbNativeAdView(context, adConfig,exitEnabled);
                    addView(fbView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    fbView.setOnLoadedResponse(new FbLayoutCallback(this));
                    fbView.load();
                    break;
                case 1:
                    removeAllViews();
                    adMobView = new AdMobNativeView(context, adConfig,exitEnabled);
                    addView(adMobView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    adMobView.setOnLoadedResponse(new AdMobLayoutCallback(this));
                    adMobView.load();
                    break;
                case 2:
                    removeAllViews();
                    // The Vungle view gets neither the style nor the exit flag, and starts through
                    // initAndLoad instead of load.
                    vungleView=new VungleNativeView(context);
                    addView(vungleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    vungleView.setOnLoadedResponse(new VungleLayoutCallback(this));
                    vungleView.initAndLoad();
                    break;
                case 3:
                    removeAllViews();
                    ownerView=new OwnerNativeAdView(context,adConfig);
                    addView(ownerView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    ownerView.setOnLoadedResponse(new OwnerLayoutCallback(this));
                    ownerView.loadAds();
                    break;
            }
        }
    }

    //called when a child view loaded its ad
    public static void onAdLoaded(NativeAdsLayout nativeAdsLayout) {
        if (nativeAdsLayout.listener != null) nativeAdsLayout.listener.onSuccess();
        nativeAdsLayout.setVisibility(VISIBLE);
        // Emptying the queue stops further sources from being tried and lets the next load call
        // start over.
        nativeAdsLayout.adTypes.clear();
    }

    //exit mode passed to the fb and gg native views
    public void setExit(boolean exitEnabled){
        this.exitEnabled=exitEnabled;
    }
}
