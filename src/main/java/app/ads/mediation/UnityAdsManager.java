/*
 * Starts the Unity Ads SDK for an activity and turns its events into interstitial mediation state.
 * initialize reads the game id from preferences and calls the SDK only when Unity has a positive
 * interstitial or rewarded share. The inner listener hands ready events to UnityReadyRunnable on
 * the UI thread, which records placements and can mark Unity ready in InterstitialManager. A
 * finished non-rewarded ad reports success to the application's pending callback and reloads ads,
 * and an SDK error advances the interstitial queue.
 */
package app.ads.mediation;

import android.app.Activity;

import app.App;
import app.ads.AdPreferences;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.core.misc.Utilities;
import com.unity3d.services.core.properties.SdkProperties;

public class UnityAdsManager {
    public static UnityAdsManager instance;
    public AdPreferences preferences;
    public UnityAdsListener listener;
    public Activity activity;
    public App application;
    public String rewardedPlacement = null;
    public String interstitialPlacement = null;

    public UnityAdsManager(Activity activity) {
        preferences = AdPreferences.getInstance(activity);
        this.activity = activity;
        listener = new UnityAdsListener();
        application = (App) activity.getApplication();
    }

    public void initialize() {
        String game_id = "";
        String gameID = preferences.prefs.getString("Unity_ID_FULL", "");
        // Nothing happens without a stored game id, or when neither Unity share is positive.
        if (!gameID.equals("") && (preferences.getInAmong(2) > 0
                || preferences.getRewardedAmong(2) > 0)) {
            game_id = gameID;
            if (SdkProperties.isInitialized()) {
                // Unity ads đã được khởi tạo
                interstitialPlacement = preferences.prefs
                        .getString("Save_UnityInstertial", "");
                rewardedPlacement = preferences.prefs
                        .getString("Save_UnityRewardedVideo", "");
                // With the SDK already running, it is initialized again when either saved
                // placement is still empty, and again when the rewarded placement is not ready, so
                // both calls can happen in one pass.
                if (rewardedPlacement.equals("") || interstitialPlacement.equals("")) {
                    UnityAdsImplementation.initialize(activity, game_id, listener, false);
                }
                if (!UnityAdsImplementation.isReady(rewardedPlacement)) {
                    // Khởi tạo lại nếu rewarded video chưa sẵn sàng
                    UnityAdsImplementation.initialize(activity, game_id, listener, false);
                }

            } else {
                if (!game_id.equals(""))// Unity ads chưa được khởi tạo
                    UnityAdsImplementation.initialize(activity, game_id, listener, false);
            }
        }
    }

    /**
     * Lắng nghe từ Unity ads
     */
    public class UnityAdsListener implements IUnityAdsListener {
        // Tham chiếu tới UnityAdsManager chứa listener này
        final UnityAdsManager manager = UnityAdsManager.this;

        /**
         * Runs on the UI thread because the runnable changes placements, preferences and the
         * interstitial manager's state and queue.
         */
        @Override
        public void onUnityAdsReady(final String zone) {
            // Xử lý placement sẵn sàng trên UI thread
            Utilities.runOnUiThread(new UnityReadyRunnable(this, zone), 0);
        }

        @Override
        public void onUnityAdsStart(String zone) {
            if (zone != null && !zone.equals("")) {
                if (zone.equals(preferences.prefs.getString("Save_UnityRewardedVideo", ""))) {

                }
            }
        }

        /**
         * Any placement other than the stored rewarded one is treated as an interstitial, whatever
         * the finish state.
         */
        @Override
        public void onUnityAdsFinish(String zone, UnityAds.FinishState result) {
            if (rewardedPlacement != null && rewardedPlacement.equals(zone)) {

            } else {
                if (application != null) {
                    if (application.getPendingCallback() != null) {
                        application.getPendingCallback().onResult(true);
                    }
                    application.loadAds();
                }
            }
        }

        /**
         * Every SDK error moves the interstitial queue on, whatever placement it concerns.
         */
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error,
                                    String message) {
            if (application != null) {
                application.getAdsManager().advanceQueue();
            }
        }
    }
}
