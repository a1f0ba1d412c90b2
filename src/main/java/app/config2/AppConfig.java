package app.config2;

import app.res.ColorRes;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Shared static settings read across the app. Every field except colors can be reassigned at
 * runtime.
 */
public class AppConfig {

    public static String encryptionKey = "YOUR_ENCRYPTION_KEY";
    public static String privateKey = "YOUR_PRIVATE_KEY";

    public static String homepageUrl = "http://homepage.example";
    public static String smlUrl = "http://sml.example";
    public static String updateUrl = "http://update.example";

    public static String dataType = "data";
    public static String nativeType = "native";
    public static String notificationType = "notification";
    public static String fullType = "full";

    /**
     * These start null until something assigns them.
     */
    public static IvParameterSpec ivSpec;
    public static SecretKeySpec keySpec;


    /**
     * Palette for random accent tints. Callers pick an index from 0 to length - 1, so the array
     * must hold at least one entry.
     */
    public static final int[] colors = {
            ColorRes.md_red_300,
            ColorRes.md_pink_300,
            ColorRes.md_blue_300,
            ColorRes.md_green_300,
            ColorRes.md_cyan_300,
            ColorRes.md_purple_300,
            ColorRes.md_deep_purple_300,
            ColorRes.md_orange_300,
    };
}
