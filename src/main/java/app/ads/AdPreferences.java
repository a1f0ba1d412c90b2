/*
 * Reads the "ads" preferences that App.storeSettings fills from the server's answer and keeps a
 * per-provider show count that is written locally. Each getter falls back to 0, -1 or "" when the
 * server sent nothing. One shared instance is kept per application context.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad settings the server sent (stored by App under these key names) and the local show counts.
 */
public class AdPreferences {
    /**
     * Holds the application context, never an activity's, because getInstance always converts the
     * context it is given.
     */
    public static AdPreferences instance;
    public final Context context;
    public SharedPreferences prefs;

    public AdPreferences(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("ads", Context.MODE_PRIVATE);
    }

    public static AdPreferences getInstance(Context context) {
        // A new instance is built only when none exists or when the application context differs
        // from the one held.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AdPreferences(context.getApplicationContext());
        }
        return instance;
    }

    public int getInAppEnable() {
        // getInt only works here because storeSettings writes integer values with putInt.
        return prefs.getInt("InAppEnable", 0);
    }

    public int getInAmong(int provider) {
        // The provider number is appended to the key, so provider 2 reads "InAmong_2".
        return prefs.getInt("InAmong_" + provider, 0);
    }

    public int getRewardedAmong(int provider) {
        return prefs.getInt("RewardedAmong_" + provider, 0);
    }

    public int getCountInType(int provider) {
        return prefs.getInt("CountInType_" + provider, 0);
    }

    public void setCountInType(int provider, int count) {
        // apply writes in the background, so a read right after this sees the new count in memory.
        prefs.edit().putInt("CountInType_" + provider, count).apply();
    }

    public int getOwnerInterstitialEnable() {
        return prefs.getInt("OwnerInterstitialEnable", 0);
    }

    public int getOwnerNativeEnable() {
        // Defaults to -1 rather than 0, so a key that was never sent can be told apart from a
        // switched-off one.
        return prefs.getInt("KEY_OwnerNativeEnable", -1);
    }

    /** Whether the owner's full-screen ads may show. */
    public boolean isEnabled() {
        // Only the value 1 enables them; 0, a missing key or any other number disables them.
        return getOwnerInterstitialEnable() == 1;
    }

    public String getGgIdFull() {
        return prefs.getString("GG_ID_FULL", "");
    }

    public int getGgShow() {
        return prefs.getInt("GG_SHOW", 0);
    }

    public String getFbIdFull() {
        return prefs.getString("FB_ID_FULL", "");
    }

    public int getFbShow() {
        return prefs.getInt("FB_SHOW", 0);
    }

    public int getInstore() {
        return prefs.getInt("Instore", 0);
    }

    public String getVungleInterstitial() {
        return prefs.getString("Vungle_Interstitial", "");
    }

    public String getVungleRewardedVideo() {
        return prefs.getString("Vungle_RewardedVideo", "");
    }

    /** The Vungle app id. */
    public String getVungleIdFull() {
        return prefs.getString("Vungle_ID_FULL", "");
    }

    public String getVungleIdNative() {
        return prefs.getString("Vungle_ID_Native", "");
    }

    public String getToopMax() {
        return prefs.getString("ToopMax", "");
    }

    public void setLastAdsInAppTime(long time) {
        prefs.edit().putLong("LastAdsInAppTime", time).apply();
    }

    public void setLastAdsShowTime(long time) {
        // Writes the same LastAdsInAppTime key as setLastAdsInAppTime.
        setLastAdsInAppTime(time);
    }

    public boolean isInitDone() {
        // True only after storeSettings has parsed a server answer and applied it.
        return prefs.getBoolean("KEY_InitDone", false);
    }
}
