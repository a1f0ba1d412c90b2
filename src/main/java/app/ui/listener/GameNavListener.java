/*
 * Ad-result callback that starts GameActivity from MainActivity once the ad manager reports, using
 * a plain explicit Intent with no extras or flags.
 */
package app.ui.listener;

import android.content.Intent;

import ads.core.manager.AdManager;
import com.soltato.controlcenter.ui.activity.MainActivity;
import com.soltato.controlcenter.ui.activity.game.GameActivity;

/**
 * Opens GameActivity once the ad manager reports, regardless of isSuccess.
 */
public class GameNavListener implements AdManager.ResultCallback {
    public final MainActivity activity;

    public GameNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isSuccess) {
        activity.startActivity(new Intent(activity, GameActivity.class));
    }
}
