/*
 * Ad-result callback that finishes WallPaperActivity once the ad manager reports, ignoring
 * isSuccess, so a failed ad still closes it.
 */
package app.ui.listener;

import ads.core.manager.AdManager;
import com.soltato.controlcenter.ui.activity.WallPaperActivity;

public class WallpaperFinishListener implements AdManager.ResultCallback {
    public final WallPaperActivity activity;

    public WallpaperFinishListener(WallPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isSuccess) {
        activity.finish();
    }
}
