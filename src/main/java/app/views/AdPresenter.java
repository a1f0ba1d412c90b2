package app.views;

import com.unity3d.services.ads.UnityAdsImplementation;

import app.ads.mediation.InterstitialManager;
import app.ads.mediation.UnityAdsManager;

import java.util.Date;

/**
 * Passes mediation callbacks on to the Unity ad manager held by the activity.
 */
public class AdPresenter implements InterstitialManager.MediatorCallback {
    public final AdActivity2 activity;

    public AdPresenter(AdActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        // With no ad manager there is nothing to show or retry, so both callbacks do nothing.
        if (AdActivity2.getAdManager(activity) != null) {
            UnityAdsManager ad = AdActivity2.getAdManager(activity);
            String placementId = ad.placementId;
            // Show is only attempted for a non-empty placement that reports ready.
            if (placementId != null && !placementId.equals("") && UnityAdsImplementation.isReady(ad.placementId)) {
                UnityAdsImplementation.show(ad.activity, ad.placementId);
            }

            // The time is saved on every ready callback, whether or not show was called.
            Date nowDate = new Date();
            ad.timeTracker.saveShowTime(nowDate.getTime());
        }
    }

    @Override
    public void onFailed() {
        if (AdActivity2.getAdManager(activity) != null) {
            // On failure the shared manager is initialized again.
            AdActivity2.getAdManager(activity).initialize();
        }
    }
}
