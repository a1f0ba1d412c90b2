package ads.core.manager;

/**
 * What screens ask of the ad layer. App implements it, so App.ResultCallback is this ResultCallback.
 */
public interface AdManager {
    /** Shows an interstitial if one is ready and not too soon, then calls back once with whether one showed. */
    void showAdThen(ResultCallback callback);

    /** Calls back once the start-up ad step is over (settings loaded or failed, an ad shown or not). */
    void setAdsListener(ResultCallback callback);

    interface ResultCallback {
        void onResult(boolean isSuccess);
    }
}
