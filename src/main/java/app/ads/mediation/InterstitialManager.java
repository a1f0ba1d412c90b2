/*
 * Picks which ad network serves the next interstitial and tracks when one is ready to show.
 * fillQueue builds an ordered list of provider codes from each provider's share and display count,
 * and processQueue works on the head of that list. For each head it finds a cached ad and records
 * its code in state, starts an asynchronous load whose listener later sets state or calls
 * advanceQueue, or skips straight to the next code. A ready provider clears the queue, and
 * fillQueue does nothing while the queue is non-empty or an ad is ready, so one selection round
 * runs at a time. showInterstitial enforces a minimum gap between shows, bumps the chosen
 * provider's count, resets state to -1 and shows the ad, and the close events from the listeners
 * then call fillQueue again.
 */
package app.ads.mediation;

import android.content.SharedPreferences;

import app.App;
import app.model.AdConfig;
import app.model.ViewMetrics;
import app.ads.AdPreferences;
import app.ads.FloatValueComparator;
import app.ads.IntFieldComparator;

import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.vungle.warren.Vungle;

import core.ads.util.AdUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * <p>
 * InterstitialManager.java
 * <p>
 * Quản lý hiển thị quảng cáo interstitial ads trong ứng dụng (Facebook, AdMob, Unity Ads,
 * Vungle và quảng cáo của Owner).
 */
public class InterstitialManager {
    /**
     * Singleton
     */
    public static InterstitialManager instance;
    /**
     * Only the first call builds the manager; later calls return it unchanged and ignore their
     * context and listener arguments, so a different MediatorCallback passed later is never
     * stored.
     */
    public static InterstitialManager getInstance(App context, MediatorCallback listener) {
        if(instance == null) {
            instance = new InterstitialManager(context, listener);
        }
        return instance;
    }
    /**
     * Application object used to create the AdMob and Facebook ads and to show owner ads through
     * requestAd.
     */
    public App context;
    /**
     * Cấu hình quảng cáo
     */
    public AdPreferences preferences;
    /**
     * Quản lý Vungle ads
     */
    public VungleAdManager vungleManager;
    /**
     * Listener được tạo ra từ việc implement MediatorCallback
     */
    public MediatorCallback listener;
    /**
     * Danh sách mã provider chờ nạp theo thứ tự ưu tiên (0: Facebook, 1: AdMob, 2: Unity,
     * 3: Vungle, 4: Owner). Khi queue rỗng, không có provider nào đang được nạp.
     */
    public List<Integer> queue = new ArrayList<>();
    /**
     * Mã provider có quảng cáo đã sẵn sàng, -1 nếu chưa có.
     */
    public int state = -1;
    //admob
    public AdListener admobListener = new AdMobListener(this);
    /**
     * Replaced by a new instance each time processQueue starts an AdMob load, so the listener and
     * ad unit id are set again on every request.
     */
    public InterstitialAd admobInterstitial;

    //facebook
    public InterstitialAdListener facebookListener = new FacebookInterstitialListener(this);
    /**
     * Recreated with the current Facebook placement id whenever no loaded ad is cached.
     */
    public com.facebook.ads.InterstitialAd facebookInterstitial;

    //owner
    public List<AdConfig> candidates;

    //definded callback
    public App.ResultCallback callback;

    /**
     * Khởi tạo
     *
     * @param context  Đối tượng Application (subclass của android.app.Application)
     * @param listener Listener.
     */
    public InterstitialManager(App context, MediatorCallback listener) {
        this.context = context;
        this.listener = listener;
        preferences = AdPreferences.getInstance(context);
        //Khởi tạo vungle manager
        if (VungleAdManager.instance == null) {
            // The Vungle manager is a process-wide singleton shared with other code; it is created
            // here only if nothing has created it yet.
            VungleAdManager.instance = new VungleAdManager(context);
        }
        vungleManager = VungleAdManager.instance;
        // Overwrites the singleton's load callback so that Vungle load results set this manager's
        // state or advance its queue.
        vungleManager.loadCallback = new VungleLoadListener(this);
    }

    /**
     * Chuyển điều khiển từ provider hiện tại sang provider tiếp theo.
     */
    public final void advanceQueue() {
        // Drops the provider that just failed or was skipped; if any remain, the next is tried
        // right away, otherwise state goes to -1, meaning no ad is ready. Example: queue [3, 0, 4]
        // with Vungle failing becomes [0, 4] and processQueue tries Facebook.
        if (queue.size() > 0) {
            queue.remove(0);
            if (queue.size() > 0) {
                processQueue();
            } else {
                state = -1;
            }
        } else {
            state = -1;
        }
    }

    /**
     * Quảng cáo đã sẵn sàng hay chưa?
     *
     * @return true nếu sẵn sàng
     */
    public boolean isInterstitialReady() {
        // Ready means a provider code is recorded, in-app ads are enabled, and that provider's SDK
        // still reports a cached ad; code 4, and a Unity or Vungle state whose share is no longer
        // positive, fall through to the owner check, which only needs a non-empty candidate list.
        if (state >= 0 && preferences.getInAppEnable() == 1) {
            if (state == 0) {
                return facebookInterstitial != null && facebookInterstitial.isAdLoaded();
            } else if (state == 1) {
                return admobInterstitial != null && admobInterstitial.isLoaded();
            } else if (state == 2 && preferences.getInAmong(2) > 0) {
                return isUnityReady();
            } else if (state == 3 && preferences.getInAmong(3) > 0) {
                return isVungleReady();
            } else {
                return candidates != null && candidates.size() > 0;
            }
        }
        return false;
    }

    /**
     * Kiểm tra Unity interstitial đã sẵn sàng hay chưa
     *
     * @return true nếu sẵn sàng
     */
    public final boolean isUnityReady() {
        // The placement read here is the one UnityReadyRunnable stores when the SDK reports an
        // interstitial zone ready; before that it is empty and Unity counts as not ready.
        String placementId = preferences.prefs
                .getString("Save_UnityInstertial", "");
        if (placementId != null && !placementId.equals(""))
            return UnityAdsImplementation.isReady(placementId);
        return false;
    }

    /**
     * Kiểm tra Vungle interstitial đã sẵn sàng hay chưa
     *
     * @return true nếu sẵn sàng
     */
    public final boolean isVungleReady() {
        // An empty or missing Vungle interstitial id counts as not ready without calling the SDK.
        String placementId = preferences.getVungleInterstitial();
        if (placementId != null && !placementId.equals(""))
            return Vungle.canPlayAd(placementId);
        return false;
    }

    /**
     * Thêm vào queue khi quảng cáo hiện tại không hoạt động
     */
    public void fillQueue() {
        // Dừng nếu in app bị tắt, quảng cáo đã sẵn sàng hoặc queue đang được xử lý
        if (preferences.getInAppEnable() != 1
                || isInterstitialReady()
                || queue.size() != 0)
            return;
        // Cấu hình quảng cáo
        AdPreferences settings = AdPreferences.getInstance(context);
        // Danh sách provider theo thứ tự sẽ thử nạp
        List<Integer> temporaryQueue = new ArrayList<>();
        if (settings.getInAppEnable() == 1) {
            List<ViewMetrics> metrics = new ArrayList<>();
            // One metric per provider code 0..4. limit is its share and shows its display count,
            // with negatives read as 0. Providers with zero share are left out.
            for (int i = 0; i < 5; i++) {
                ViewMetrics metric = new ViewMetrics();
                metric.provider = i;
                metric.limit = settings.getInAmong(i) >= 0 ? settings.getInAmong(i) : 0;
                metric.setShows(settings.getCountInType(i) >= 0 ? settings.getCountInType(i) : 0);
                if (metric.limit > 0) {
                    metrics.add(metric);
                }
            }
            // Orders the metrics with IntFieldComparator; this order decides both the cumulative
            // ranges of the random draw and the reverse order in which the remaining providers are
            // appended.
            Collections.sort(metrics, new IntFieldComparator());
            // max sums the display counts and numberProviders sums the shares over the included
            // providers; e.g. shares 2, 3, 5 with shows 1, 0, 2 give numberProviders 10 and max 3.
            int max = 0;
            int numberProviders = 0;
            for (int i = 0; i < metrics.size(); i++) {
                numberProviders += metrics.get(i).limit;
                max += metrics.get(i).getShows();
            }
            // Đặt lại số lần hiển thị khi tổng đạt 20
            if (max >= 20) {
                // When the counters reach 20 in total they are all zeroed, both in memory and in
                // preferences, so the following rounds start from the random draw again.
                for (int i = 0; i < metrics.size(); i++) {
                    metrics.get(i).setShows(0);
                    settings.setCountInType(metrics.get(i).provider, 0);
                }
                max = 0;
            }
            // numberProviders is 0 only when no code 0..4 has a positive share; then only the
            // owner ad, code 4, can be queued, and only if its own switch is on.
            if(numberProviders > 0) {
                // Fewer than 6 total shows picks the first provider at random, weighted by share;
                // from 6 on, the order follows each provider's shows-per-share ratio.
                if (max < 6) {
                    // Chọn ngẫu nhiên provider đầu tiên theo trọng số limit
                    int result = new Random().nextInt(numberProviders) + 1;
                    // result is in 1..numberProviders, each value equally likely.
                    if(result == 0) {
                        result = 1;
                    }
                    // cumulative[j] holds the sum of shares from index 0 to j; with shares 2, 3, 5
                    // it is [2, 5, 10], so draws 1-2 map to index 0, 3-5 to index 1 and 6-10 to
                    // index 2.
                    int k = 0;
                    int[] cumulative = new int[metrics.size()];
                    for(int j=0; j< cumulative.length; j++) {
                        for(int m=0; m <= j; m++) {
                            cumulative[j] += metrics.get(m).limit;
                        }
                    }

                    // A draw within the first range keeps k at 0; otherwise the loop starts at
                    // index 1 and stops at the range holding the draw, e.g. draw 7 with [2, 5, 10]
                    // stops at k = 2.
                    if(result > cumulative[0])
                    while(k < cumulative.length) {
                        if(k == 0) {
                            k++;
                            continue;
                        }
                        if (result > cumulative[k-1] && result <= cumulative[k]) {
                            break;
                        }
                        k++;
                    }

                    boolean found = false;
                    if (k < cumulative.length) {
                        found = true;
                    }
                    // The drawn provider goes first, then every other included provider from the
                    // last sorted position back to the first; e.g. sorted codes [0, 1, 3] with k =
                    // 1 give the queue [1, 3, 0].
                    if (found) {
                        temporaryQueue.add(metrics.get(k).provider);
                        for (int j = metrics.size() - 1; j >= 0; j--) {
                            if (metrics.get(j).provider != metrics.get(k).provider && metrics.get(j).limit > 0) {
                                temporaryQueue.add(metrics.get(j).provider);
                            }
                        }
                    } else {
                        for (int j = metrics.size() - 1; j >= 0; j--) {
                            if (metrics.get(j).limit > 0) {
                                temporaryQueue.add(metrics.get(j).provider);
                            }
                        }
                    }
                } else {
                    // Sắp xếp theo tỉ lệ số lần hiển thị / limit
                    for (int i = 0; i < metrics.size(); i++) {
                        if (metrics.get(i).limit > 0) {
                            // The ratio is shows divided by share, so a provider shown 4 times
                            // with share 2 gets 2.0 and one shown 3 times with share 6 gets 0.5;
                            // FloatValueComparator then orders the queue by this value.
                            metrics.get(i).setRatio((float) metrics.get(i).getShows() / (float) metrics.get(i).limit);
                        } else {
                            metrics.get(i).setRatio(10000f);
                        }

                    }
                    Collections.sort(metrics, new FloatValueComparator());
                    for (int i = 0; i < metrics.size(); i++) {
                        if (metrics.get(i).limit > 0) {
                            temporaryQueue.add(metrics.get(i).provider);
                        }
                    }
                }
            } else {
                // Dành cho quảng cáo của Owner

                if(settings.getOwnerInterstitialEnable() == 1) {
                    // When no network has a share, owner ads are queued only through their own
                    // enable flag.
                    temporaryQueue.add(4);
                }
            }
        }
        // The new list replaces the queue and processing starts at once; an empty result leaves
        // state at -1, so isInterstitialReady reports false.
        queue = temporaryQueue;
        if (queue.size() > 0) {
            processQueue();
        } else {
            state = -1;
        }
    }

    /**
     * Xử lý provider kế tiếp. Khi provider đó không hoạt động, thử provider tiếp theo (advanceQueue()).
     */
    public final void processQueue() {
        // Only the head is handled. Each case either marks its provider ready and clears the
        // queue, starts a load whose callback settles the head later, or calls advanceQueue to
        // skip it. A code that matches no case leaves the queue as it is.
        if (queue.size() > 0) {
            switch (queue.get(0)) {
                case 1: // AdMob
                    String ggID = preferences.getGgIdFull();
                    // AdMob is tried only with a non-empty ad unit id, a positive share, and both
                    // the in-store and AdMob show switches at 1; otherwise it is skipped.
                    if (ggID != null && !ggID.equals("") && preferences.getInAmong(1) > 0 &&
                            preferences.getInstore() == 1 && preferences.getGgShow() == 1) {
                        // A fresh ad object is loaded when none is cached; the head stays in the
                        // queue until AdMobListener sets state 1 or advances the queue on failure.
                        if (admobInterstitial == null || !admobInterstitial.isLoaded()) {
                            admobInterstitial = new InterstitialAd(context);
                            admobInterstitial.setAdListener(admobListener);
                            admobInterstitial.setAdUnitId(ggID);
                            AdRequest adRequest = new AdRequest.Builder().build();
                            admobInterstitial.loadAd(adRequest);
                        } else {
                            // An ad loaded earlier and still cached is reused without a new
                            // request.
                            state = 1;
                            queue.clear();
                        }
                    } else {
                        advanceQueue();
                    }
                    break;
                case 0: // Facebook
                    String fbID = preferences.getFbIdFull();
                    if (fbID != null && !fbID.equals("") && preferences.getInAmong(0) > 0 &&
                            preferences.getInstore() == 1 && preferences.getFbShow() == 1) {
                        // Same pattern as AdMob: FacebookInterstitialListener sets state 0 on load
                        // or advances the queue on error.
                        if (facebookInterstitial == null || !facebookInterstitial.isAdLoaded()) {
                            facebookInterstitial = new com.facebook.ads.InterstitialAd(context, fbID);
                            facebookInterstitial.setAdListener(facebookListener);
                            facebookInterstitial.loadAd();
                        } else {
                            state = 0;
                            queue.clear();
                        }
                    } else {
                        advanceQueue();
                    }
                    break;
                case 2: // Unity
                    int showWall = preferences.prefs.getInt("Unity_SHOW", -1);
                    // When Unity is enabled but no placement is ready yet, the queue is cleared
                    // and the MediatorCallback is told onFailed instead of moving on;
                    // UnityReadyRunnable can later set state 2 when the SDK reports a ready zone.
                    if (showWall == 1) {
                        if (!isUnityReady()) {
                            queue.clear();
                            if (listener != null) {
                                listener.onFailed();
                            }
                        } else {
                            state = 2;
                            queue.clear();
                        }
                    } else {
                        advanceQueue();
                    }
                    break;
                case 3: // Vungle
                    int showVungle = preferences.prefs.getInt("Vungle_SHOW", -1);
                    if (showVungle == 1 && preferences.getInAmong(3) > 0) {
                        // initVungle either initializes the SDK, or checks for a playable ad and
                        // loads one; the outcome reaches this manager through VungleInitListener
                        // or through the load callback set in the constructor.
                        if (!isVungleReady()) {
                            // launch request new vungle
                            vungleManager.initVungle();
                        } else {
                            state = 3;
                            queue.clear();
                        }
                    } else {
                        advanceQueue();
                    }
                    break;
                case 4: // Owner
                    // Owner candidates are reloaded on every pass; an empty or null list skips to
                    // the next provider.
                    candidates = AdUtils.loadAdList(context);
                    if (candidates != null && candidates.size() > 0) {
                        state = 4;
                        queue.clear();
                    } else {
                        advanceQueue();
                    }

                    break;
            }
        }
    }

    /**
     * Hiển thị quảng cáo
     *
     * @param callback Call back hiển thị quảng cáo thành công hay thất bại.
     */
    public void showInterstitial(App.ResultCallback callback) {
        this.callback = callback;
        long lastShowTime = preferences.prefs.getLong("LastAdsInAppTime", 0);
        Date adsTime = new Date();
        // Minimum gap in minutes between shows, read from DeltaTimeInApp; a missing value is
        // stored as 0, which allows a show at any time unless the clock reads earlier than the
        // last show.
        int delta = preferences.prefs.getInt("DeltaTimeInApp", -1);
        long diff = 0;
        if (delta < 0) {
            SharedPreferences.Editor editor = preferences.prefs.edit();
            editor.putInt("DeltaTimeInApp", 0);
            editor.commit();
            delta = 0;
        }
        // Whole minutes since the last recorded show; e.g. a show 3.5 minutes ago with delta 5
        // gives diff 3, so the request is refused with false and the queue is refilled for later.
        diff = (int) ((adsTime.getTime() - lastShowTime) / 60000);

        if (diff < delta) {
            fillQueue();
            if (callback != null) {
                callback.onResult(false);
            }
        } else {
            if (isInterstitialReady()) {
                // The show time is recorded before showing, so the gap starts even if the provider
                // then fails to show.
                preferences.setLastAdsInAppTime(adsTime.getTime());
                this.callback = callback;
                if (!isInterstitialReady() || preferences.getInAppEnable() != 1) {
                    state = -1;
                    fillQueue();
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    return;
                }
                // The chosen provider's display count grows by one; fillQueue uses these counts
                // for the reset at 20, the random draw below 6 and the ratio ordering.
                int displayCount = preferences.getCountInType(state);
                preferences.setCountInType(state, displayCount + 1);
                if (state == 0) {
                    // state is cleared before showing so the same ad is not offered twice; the
                    // close listener refills the queue and reports true.
                    state = -1;
                    if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                        facebookInterstitial.show();
                    } else {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                } else if (state == 1) {
                    state = -1;
                    if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                        admobInterstitial.show();
                    } else {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                } else if (state == 2) {
                    state = -1;
                    // Unity is shown through the MediatorCallback's onReady; with no listener the
                    // request is reported as failed.
                    if (isUnityReady()) {
                        if (listener != null) {
                            listener.onReady();
                        } else if (callback != null) {
                            callback.onResult(false);
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                } else if (state == 3) {
                    state = -1;
                    if (isVungleReady()) {
                        VungleAdManager vungle = vungleManager;
                        // Vungle plays with the shared play callback, which reports the result and
                        // reloads ads when the interstitial ends.
                        if (Vungle.canPlayAd(vungle.settings.getVungleInterstitial())) {
                            Vungle.playAd(vungle.settings.getVungleInterstitial(), null, vungle.playCallback);
                            Date playTime = new Date();
                            vungle.settings.setLastAdsInAppTime(playTime.getTime());
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }
                } else if (state == 4) {
                    state = -1;
                    // Owner ads are shown by the application with the caller's callback, and a new
                    // selection round starts right after.
                    context.requestAd(callback);
                    fillQueue();
                } else {
                    state = -1;
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    fillQueue();
                }
            } else {
                state = -1;
                fillQueue();
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        }
    }

    /**
     * Callback cho quảng cáo Unity interstitial
     */
    public interface MediatorCallback {
        /**
         * Sự kiện sẵn sàng
         */
        void onReady();

        /**
         * Sự kiện thất bại
         */
        void onFailed();
    }

    /**
     * Hủy quảng cáo interstitial của Facebook.
     */
    public void destroyFacebookAd() {
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
    }
}
