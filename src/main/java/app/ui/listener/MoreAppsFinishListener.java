/*
 * Ad-result callback that finishes MoreAppActivity once the ad manager reports, whether or not the
 * ad succeeded.
 */
package app.ui.listener;

import ads.core.manager.AdManager;
import com.soltato.controlcenter.ui.activity.MoreAppActivity;

public class MoreAppsFinishListener implements AdManager.ResultCallback {
    public final MoreAppActivity activity;

    public MoreAppsFinishListener(MoreAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isSuccess) {
        activity.finish();
    }
}
