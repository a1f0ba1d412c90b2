/*
 * Callback handed to AdManager.showAdThen by the main screen's more-apps button; it keeps that
 * activity and uses it both as the Intent's Context and to start the screen.
 */
package app.ui.listener;

import android.content.Intent;

import ads.core.manager.AdManager;

import com.soltato.controlcenter.ui.activity.MainActivity;
import com.soltato.controlcenter.ui.activity.MoreAppActivity;

/**
 * Opens MoreAppActivity once the ad manager reports, regardless of isSuccess.
 */
public class MoreAppsNavListener implements AdManager.ResultCallback {

    public final MainActivity activity;

    public MoreAppsNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isSuccess) {
        activity.startActivity(new Intent(activity, MoreAppActivity.class));
    }
}
