/*
 * Ad-result callback that uses the held MainActivity as both context and Intent source, so
 * CustomizeActivity starts from a bare explicit Intent with no extras.
 */
package app.ui.listener;

import android.content.Intent;

import ads.core.manager.AdManager;
import com.soltato.controlcenter.ui.activity.CustomizeActivity;
import com.soltato.controlcenter.ui.activity.MainActivity;

/**
 * Opens CustomizeActivity once the ad manager reports, regardless of isSuccess.
 */
public class CustomizeNavListener implements AdManager.ResultCallback {
    public final MainActivity activity;

    public CustomizeNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isSuccess) {
        activity.startActivity(new Intent(activity, CustomizeActivity.class));
    }
}
