/*
 * Holds static settings shared across the app: service URLs, key and token strings, ad type names
 * and a palette of color resources. StyleAdFragment puts fullType in place of {ADS_TYPE} in store
 * URLs, and it tints its action button with a random entry of colors.
 */
package app.config2;


import com.soltato.controlcenter.R;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AppConfig {

    public static String encryptionKey = "YOUR_ENCRYPTION_KEY";
    public static String privateKey = "YOUR_PRIVATE_KEY";

    public static String homepageUrl = "http://homepage.example";
    public static String smlUrl = "http://sml.example";
    public static String updateUrl = "http://update.example";
    public static String moreUrl = "http://more.example";
    public static String gameUrl = "http://game.example";
    public static String signToken = "YOUR_SIGN_TOKEN";

    public static String dataType = "data";
    public static String nativeType = "native";
    public static String notificationType = "notification";
    public static String fullType = "full";

    /**
     * These two specs have no initializer here, so they stay null until something assigns them.
     */
    public static IvParameterSpec ivSpec;
    public static SecretKeySpec keySpec;


    /**
     * StyleAdFragment picks one entry with AdUtils.randomInt(0, colors.length - 1), so any color
     * added here joins that random choice.
     */
    public static final int[] colors = {
            R.color.md_red_300,
            R.color.md_pink_300,
            R.color.md_blue_300,
            R.color.md_green_300,
            R.color.md_cyan_300,
            R.color.md_purple_300,
            R.color.md_deep_purple_300,
            R.color.md_orange_300,
    };
}
