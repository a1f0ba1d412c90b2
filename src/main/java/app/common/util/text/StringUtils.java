/*
 * Static helpers that write one preference value or build and suffix strings.
 */
package app.common.util.text;

import android.content.SharedPreferences;

/**
 * Small string and preference helpers.
 */
public class StringUtils {
    public static void putString(SharedPreferences prefs, String key, String value) {
        // apply writes in the background and reports no failure.
        prefs.edit().putString(key, value).apply();
    }

    public static void putInt(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String ensureSuffix(String text, String suffix) {
        // ensureSuffix("icon", ".png") gives "icon.png", while "icon.png" comes back unchanged.
        return text.endsWith(suffix) ? text : text + suffix;
    }
}
