package app.ui.listener;

import android.content.Intent;

import ads.core.manager.AdManager;
import com.soltato.controlcenter.ui.activity.MainActivity;
import com.soltato.controlcenter.ui.activity.WallPaperActivity;

/**
 * Opens WallPaperActivity once the ad manager reports, regardless of isSuccess. The intent is
 * built from MainActivity's resource context.
 */
public class WallpaperNavListener implements AdManager.ResultCallback {
    public final MainActivity activity;

    public WallpaperNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isSuccess) {
        Intent displayIntent = new Intent(MainActivity.getResourceContext(activity), WallPaperActivity.class);
        activity.startActivity(displayIntent);
    }
}
