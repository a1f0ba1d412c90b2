/*
 * At start-up the app posts an encoded request for ad settings on a thread pool and stores the
 * answer in the "ads" preferences. It then begins the start-up ad step whether or not the request
 * succeeded. The step fills the interstitial queue and polls every 200 ms until an ad is ready,
 * the queue is empty or 8 seconds pass, then sets adStepDone and passes the splash's waiting
 * callback to showAdThen. setAdsListener and adStepCheck can arrive in either order, and the
 * callback is delivered once by whichever comes last. Owner full-screen ads run in EnabledBase,
 * and their callback fires when that activity is destroyed while finishing.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import org.json.JSONObject;

import java.util.Iterator;

import ads.core.manager.AdManager;
import app.ads.AdPreferences;
import app.ads.mediation.InterstitialManager;
import app.ads.mediation.UnityAdsManager;
import app.ads.mediation.VungleAdManager;
import app.config2.AppConfig;
import app.network.HttpPostTask;
import app.ui.EnabledBase;
import core.ads.util.AdUtils;

/**
 * The application: fetches the ad settings and owner ads at start, owns the interstitial mediation
 * and shows the owner's full-screen ads. Subclasses register it for the activity lifecycle.
 */
public class App extends Application implements Application.ActivityLifecycleCallbacks, AdManager {
    /** The splash's callback, waiting for the start-up ad step. */
    public ResultCallback adsListener;
    /**
     * Set once the step ends; until then deliverAdsListener keeps the splash callback waiting.
     */
    public boolean adStepDone;
    /**
     * Uptime when the step began, the base for adStepCheck's 8000 ms limit.
     */
    public long adStepStart;
    /** Hears the owner full-screen ad when its host closes. */
    public ResultCallback ownerCallback;
    /**
     * Created in onCreate on the main thread, so adStepCheck runs on that thread.
     */
    public Handler handler;
    public final Runnable adStepCheck = new Runnable() {
        @Override
        public void run() {
            InterstitialManager manager = getAdsManager();
            // The step ends once an ad is ready, the queue ran out, or after 8 seconds.
            if (manager.isInterstitialReady() || manager.queue.isEmpty() || SystemClock.uptimeMillis() - adStepStart > 8000) {
                adStepDone = true;
                deliverAdsListener();
            } else {
                // With nothing ready and ads still queued, checks repeat every 200 ms; the first
                // check more than 8000 ms after adStepStart (around 8200 ms) ends the step.
                handler.postDelayed(this, 200);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
        // Clears the shared mediation singletons so the first getInstance after start builds each
        // one afresh.
        InterstitialManager.instance = null;
        VungleAdManager.instance = null;
        UnityAdsManager.instance = null;
        try {
            int version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            // The request carries the current Unix time in seconds as text, the package name, an
            // empty string, the signing token and the version code; AdUtils encodes it into the
            // body.
            String body = AdUtils.encodeRequest(AdUtils.buildRequestJson(System.currentTimeMillis() / 1000L + "",
                    getPackageName(), "", AppConfig.signToken, version));
            // start does nothing; onSuccess and onFailure both end in startAdStep, so the step
            // begins whatever the server answers.
            new HttpPostTask(this, new HttpPostTask.Listener() {
                @Override
                public void start() {
                }

                @Override
                public void onSuccess(String content) {
                    storeSettings(content);
                    startAdStep();
                }

                @Override
                public void onFailure() {
                    startAdStep();
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, AppConfig.smlUrl, body);
        } catch (Exception e) {
            // A failure while building the request still starts the step, so a splash callback
            // waiting in adsListener is still delivered.
            e.printStackTrace();
            startAdStep();
        }
    }

    /** Stores every setting of the answer under its own key, and the owner ads ("datas") as one list. */
    public void storeSettings(String content) {
        try {
            // AdUtils decodes the answer's "data" string into a JSON object. If that throws, the
            // editor is never applied and nothing is stored, KEY_InitDone included.
            JSONObject settings = new JSONObject(AdUtils.decodeAppData(new JSONObject(content).optString("data")));
            SharedPreferences.Editor editor = AdPreferences.getInstance(this).prefs.edit();
            for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = settings.get(key);
                // "datas" is kept whole as {"datas": value} under KEY_OwnerAds. Integers go in
                // with putInt so AdPreferences' getInt calls can read them, and every other value
                // is stored as its text.
                if (key.equals("datas")) {
                    editor.putString("KEY_OwnerAds", new JSONObject().put(key, value).toString());
                } else if (value instanceof Integer) {
                    editor.putInt(key, (Integer) value);
                } else {
                    editor.putString(key, String.valueOf(value));
                }
            }
            // KEY_InitDone is written only after every key has been put; apply saves in the
            // background.
            editor.putBoolean("KEY_InitDone", true).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Settings loaded or not, the start-up ad step begins. */
    public void startAdStep() {
        // The queue starts filling before the clock starts, and the first check runs as soon as
        // the handler gets to it.
        loadAds();
        adStepStart = SystemClock.uptimeMillis();
        handler.post(adStepCheck);
    }

    public InterstitialManager getAdsManager() {
        return InterstitialManager.getInstance(this, null);
    }

    public void loadAds() {
        getAdsManager().fillQueue();
    }

    /**
     * This overload and setReadyListener set the same mediator listener. BaseAdActivity registers
     * an AdPresenter here and clears it with setReadyListener(null) in onDestroy.
     */
    public void setAdsListener(InterstitialManager.MediatorCallback listener) {
        getAdsManager().listener = listener;
    }

    public void setReadyListener(InterstitialManager.MediatorCallback listener) {
        getAdsManager().listener = listener;
    }

    /** The callback of the interstitial being shown. */
    public ResultCallback getPendingCallback() {
        return getAdsManager().callback;
    }

    @Override
    public void showAdThen(ResultCallback callback) {
        getAdsManager().showInterstitial(callback);
    }

    @Override
    public void setAdsListener(ResultCallback callback) {
        // If the step has already ended, the callback goes straight to showAdThen; otherwise
        // adStepCheck delivers it when the step ends.
        adsListener = callback;
        deliverAdsListener();
    }

    public void deliverAdsListener() {
        if (adStepDone && adsListener != null) {
            ResultCallback callback = adsListener;
            // Cleared before showing, so a later call from adStepCheck or setAdsListener cannot
            // deliver the same callback again.
            adsListener = null;
            showAdThen(callback);
        }
    }

    /** Opens the owner's full-screen ad in its own task; the callback hears when it closes. */
    public void requestAd(ResultCallback callback) {
        ownerCallback = callback;
        // FLAG_ACTIVITY_NEW_TASK is needed because this starts an activity from the application
        // context rather than from an activity.
        startActivity(new Intent(this, EnabledBase.class).putExtra("SOURCE", 1).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only an EnabledBase that is finishing counts, so one destroyed for a configuration
        // change does not report. The callback is cleared first so it fires once, and it always
        // reports true.
        if (activity instanceof EnabledBase && activity.isFinishing() && ownerCallback != null) {
            ResultCallback callback = ownerCallback;
            ownerCallback = null;
            callback.onResult(true);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
