/*
 * Ad-result callback that finishes CustomizeActivity once the ad manager reports, ignoring
 * isSuccess, so a failed ad still closes the screen.
 */
package app.ui.listener;

import ads.core.manager.AdManager;
import com.soltato.controlcenter.ui.activity.CustomizeActivity;

public class CustomizeCloseListener implements AdManager.ResultCallback {
    public final CustomizeActivity activity;

    public CustomizeCloseListener(CustomizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isSuccess) {
        activity.finish();
    }
}
