/*
 * When run, registers a PermissionCheckListener with the splash activity's ad manager, passing
 * itself so the listener can reach the activity.
 */
package app.ui.listener;

import com.soltato.controlcenter.ui.activity.SplashActivity;

public class SplashCheckRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashCheckRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.getAdManager(activity).setAdsListener(new PermissionCheckListener(this));
    }
}
