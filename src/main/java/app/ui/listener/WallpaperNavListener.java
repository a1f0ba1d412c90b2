/*
 * Ad-result callback that starts WallPaperActivity from MainActivity with a bare explicit Intent;
 * nothing about the ad result is passed to the new screen.
 */
package app.ui.listener;

import android.content.Intent;

import ads.core.manager.AdManager;
import com.soltato.controlcenter.ui.activity.MainActivity;
import com.soltato.controlcenter.ui.activity.WallPaperActivity;

/**
 * Opens WallPaperActivity once the ad manager reports, regardless of isSuccess.
 */
public class WallpaperNavListener implements AdManager.ResultCallback {
    public final MainActivity activity;

    public WallpaperNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isSuccess) {
        activity.startActivity(new Intent(activity, WallPaperActivity.class));
    }
}
