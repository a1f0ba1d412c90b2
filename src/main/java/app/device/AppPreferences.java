package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

/**
 * The app's settings, one SharedPreferences behind typed accessors. KEY_PAD_COLOR, KEY_PAD_Width,
 * wallPaperFromMesiastore, WallPath and key_PackageInClude are also read raw by their callers.
 */
public class AppPreferences {
    private static AppPreferences instance;
    public final SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** Package names of the shortcut apps, each followed by a comma. */
    public String getPackageIncluded() {
        return getString("key_PackageInClude");
    }

    /** Whether the control center is switched on. */
    public boolean isActive() {
        return preferences.getBoolean("KEY_ACTIVE", false);
    }

    public void setActive(boolean active) {
        preferences.edit().putBoolean("KEY_ACTIVE", active).apply();
    }

    public boolean isVibrationEnabled() {
        return preferences.getBoolean("KEY_VIBRATION", true);
    }

    /** Edge of the gesture pad: 0 bottom, 1 left, 2 right. */
    public int getPadEdge() {
        return preferences.getInt("KEY_PAD_EDGE", 0);
    }

    public void setPadEdge(int edge) {
        preferences.edit().putInt("KEY_PAD_EDGE", edge).apply();
    }

    /** Percent added to the pad's default length. */
    public int getPadWidth() {
        return preferences.getInt("KEY_PAD_Width", -1);
    }

    public void setPadWidth(int width) {
        preferences.edit().putInt("KEY_PAD_Width", width).apply();
    }

    public int getPadColor() {
        return preferences.getInt("KEY_PAD_COLOR", Color.WHITE);
    }

    /** 0-based index into wallpaper_01..wallpaper_59. */
    public int getWallpaperResource() {
        return preferences.getInt("KEY_WALLPAPER", 0);
    }

    public void setWallpaperResource(int index) {
        preferences.edit().putInt("KEY_WALLPAPER", index).apply();
    }

    public void setWallpaperFromMediaStore(boolean fromMediaStore) {
        preferences.edit().putBoolean("wallPaperFromMesiastore", fromMediaStore).apply();
    }
}
