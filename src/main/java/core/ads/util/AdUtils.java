package core.ads.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.ads.AdPreferences;
import app.config2.AppConfig;
import app.model.AdConfig;
import garvivio.bananaone.screen.WebviewActivity;
import garvivio.bananaone.widget.more.MoreAppLayout;

/**
 * Ad helpers: random picks, store links, the owner-ad list stored by App, and the server's encoding
 * (AES/CBC with AppConfig's key and IV, as Base64 text).
 */
public class AdUtils {

    /** Inclusive at both ends. */
    public static int randomInt(int min, int max) {
        return min + new Random().nextInt(max - min + 1);
    }

    public static boolean supportsRemoveTask() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** Opens a store link in the Play Store app (or a browser without it), any other link in the ad browser. */
    public static void openPlayStore(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (url.contains("play.google.com/store") || url.startsWith("market://")) {
            intent.setPackage("com.android.vending");
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                intent.setPackage(null);
            }
        } else {
            intent.setClass(context, WebviewActivity.class);
        }
        context.startActivity(intent);
    }

    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Every installed package name in one string; callers test with contains(). */
    public static String getInstalledPackages(Context context) {
        StringBuilder names = new StringBuilder();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            names.append(info.packageName).append(',');
        }
        return names.toString();
    }

    /** The owner ads App stored from the settings answer, without the apps already installed. */
    public static List<AdConfig> loadAdList(Context context) {
        try {
            JSONObject stored = new JSONObject(AdPreferences.getInstance(context).prefs.getString("KEY_OwnerAds", "{}"));
            return MoreAppLayout.parseApps(context, stored.optJSONArray("datas"));
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static String buildRequestJson(String time, String packageName, String data, String signToken, int versionCode) throws Exception {
        return new JSONObject().put("time", time).put("pk", packageName).put("data", data)
                .put("token", signToken).put("version", versionCode).toString();
    }

    public static String encodeRequest(String json) throws Exception {
        return crypt(Cipher.ENCRYPT_MODE, json);
    }

    public static String decodeAppData(String data) throws Exception {
        return crypt(Cipher.DECRYPT_MODE, data);
    }

    /** One routine for both ways: text in, Base64 out when encrypting; Base64 in, text out when decrypting. */
    public static String crypt(int mode, String text) throws Exception {
        if (AppConfig.keySpec == null) {
            AppConfig.keySpec = new SecretKeySpec(Arrays.copyOf(AppConfig.encryptionKey.getBytes(StandardCharsets.UTF_8), 16), "AES");
            AppConfig.ivSpec = new IvParameterSpec(Arrays.copyOf(AppConfig.privateKey.getBytes(StandardCharsets.UTF_8), 16));
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, AppConfig.keySpec, AppConfig.ivSpec);
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        }
        return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
