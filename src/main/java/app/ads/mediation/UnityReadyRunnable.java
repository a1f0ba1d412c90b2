/*
 * Handles a Unity placement-ready event on the UI thread by sorting the zone name into the
 * interstitial or rewarded group and saving it as that group's placement.
 */
package app.ads.mediation;

import app.common.util.text.StringUtils;

/**
 * This code will get executed on the UI thread thanks to Utilities.runOnUiThread()
 */
public class UnityReadyRunnable implements Runnable{
    public final UnityAdsManager.UnityAdsListener listener;
    public final String zone;
    public UnityReadyRunnable(UnityAdsManager.UnityAdsListener listener, String zone) {
        this.listener = listener;
        this.zone = zone;

    }
    @Override
    public void run() {
        int zoneCase = -1;
        // zone must be non-null, since a switch on a null String throws NullPointerException;
        // unknown names keep zoneCase at -1 and do nothing.
        switch (zone) {
            case "video":
                zoneCase = 0;
                break;
            case "defaultZone":
                zoneCase = 1;
                break;
            case "defaultVideoAndPictureZone":
                zoneCase = 2;
                break;
            case "rewardedVideo":
                zoneCase = 3;
                break;
            case "rewardedVideoZone":
                zoneCase = 4;
                break;
            case "incentivizedZone":
                zoneCase = 5;
                break;
        }

        switch (zoneCase) {
            case 0: // video
            case 1: // def zone
            case 2:// def video zone
                // The ready interstitial zone becomes the placement that isUnityReady checks, and
                // with a positive Unity share it ends the current queue round with state 2.
                listener.manager.interstitialPlacement = zone;
                StringUtils.putString(listener.manager.preferences.prefs,
                        "Save_UnityInstertial", listener.manager.interstitialPlacement);
                InterstitialManager adsManager =
                        listener.manager.application.getAdsManager();
                if(adsManager.preferences.getInAmong(2) > 0) {
                    adsManager.state = 2;
                    adsManager.queue.clear();
                }
                break;
            case 3: // rewarded video
            case 4:// rewarded video zone
            case 5:// incent zone
                // Rewarded zones are only stored; they never change the interstitial state.
                listener.manager.rewardedPlacement = zone;
                StringUtils.putString(listener.manager.preferences.prefs,
                        "Save_UnityRewardedVideo", listener.manager.rewardedPlacement);
                break;
            default:
                break;
        }
    }
}
