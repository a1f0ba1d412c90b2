package app.device;

import android.content.Context;

/**
 * Start-up loaders ControlApplication calls. What they loaded is not in this code, so they load
 * and decode nothing.
 */
public class ResourceReader {

    public static String loadClickText(Context context) {
        return "";
    }

    public static String loadSound(Context context) {
        return "";
    }

    public static String decodeText(String text) {
        return "";
    }
}
