/*
 * Chooses where the splash screen goes after the ad manager reports, ignoring the ad outcome. It
 * checks each runtime permission in PermissionList, then overlay access, then write-settings
 * access, which is only checked from API 23 because Settings.System.canWrite starts there. If
 * anything is missing it opens the permission screen, and otherwise it opens the main screen.
 */
package app.ui.listener;

import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import ads.core.manager.AdManager;
import app.device.AppScheduler;
import app.device.PermissionList;
import com.soltato.controlcenter.ui.activity.SplashActivity;

public class PermissionCheckListener implements AdManager.ResultCallback {
    public final SplashCheckRunnable holder;

    public PermissionCheckListener(SplashCheckRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(boolean isSuccess) {
        final SplashActivity activity = holder.activity;

        boolean isMissPermission = false;

        if (PermissionList.requiredPermissions != null) {
            for (String permission : PermissionList.requiredPermissions) {
                // Null or empty entries are skipped rather than counted as missing, and the loop
                // stops at the first permission that has not been granted.
                if (permission != null && !permission.isEmpty() && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    isMissPermission = true;
                    break;
                }
            }
        }

        // overlay and write-settings access are required as well
        isMissPermission = isMissPermission || !AppScheduler.canDrawOverlays(activity) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(activity));

        // Both branches finish the splash activity right after launching the next screen, so the
        // splash screen does not remain on the back stack.
        if (isMissPermission) {
            SplashActivity.launchPermissionScreen(holder.activity);
            holder.activity.finish();
        } else {
            SplashActivity.launchMainScreen(holder.activity);
            holder.activity.finish();
        }
    }
}
