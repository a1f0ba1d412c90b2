/*
 * Receives the interstitial mediator's callbacks for one BaseAdActivity and acts on the
 * process-wide UnityAdsManager reached through it. onReady shows the interstitial when its
 * placement is non-empty and ready. onFailed re-initializes the manager.
 */
package app.views;

import com.unity3d.services.ads.UnityAdsImplementation;

import ads.base.activity.BaseAdActivity;
import app.ads.mediation.InterstitialManager;
import app.ads.mediation.UnityAdsManager;

import java.util.Date;

public class AdPresenter implements InterstitialManager.MediatorCallback {
    public final BaseAdActivity activity;

    public AdPresenter(BaseAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        if (BaseAdActivity.getAdManager(activity) != null) {
            UnityAdsManager ad = BaseAdActivity.getAdManager(activity);
            String placementId = ad.interstitialPlacement;
            // Shows nothing when the placement ID is null or empty, or when Unity Ads doesn't
            // report it as ready.
            if (placementId != null && !placementId.equals("") && UnityAdsImplementation.isReady(ad.interstitialPlacement)) {
                UnityAdsImplementation.show(ad.activity, ad.interstitialPlacement);
            }

            // The time is stored whether or not an ad was shown.
            Date nowDate = new Date();
            ad.preferences.setLastAdsInAppTime(nowDate.getTime());
        }
    }

    @Override
    public void onFailed() {
        if (BaseAdActivity.getAdManager(activity) != null) {
            BaseAdActivity.getAdManager(activity).initialize();
        }
    }
}
