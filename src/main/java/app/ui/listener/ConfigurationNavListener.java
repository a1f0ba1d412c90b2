/*
 * Ad-result callback that keeps a reference to MainActivity and uses it both as the launching
 * context and as the Intent's source.
 */
package app.ui.listener;

import android.content.Intent;

import ads.core.manager.AdManager;
import com.soltato.controlcenter.ui.activity.ConfigurationActivity;
import com.soltato.controlcenter.ui.activity.MainActivity;

/**
 * Opens ConfigurationActivity once the ad manager reports, regardless of isSuccess.
 */
public class ConfigurationNavListener implements AdManager.ResultCallback {
    public final MainActivity activity;

    public ConfigurationNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isSuccess) {
        // The explicit Intent carries no extras or flags.
        activity.startActivity(new Intent(activity, ConfigurationActivity.class));
    }
}
