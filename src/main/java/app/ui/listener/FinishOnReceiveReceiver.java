/*
 * Broadcast receiver that finishes the held ControlActivity on every broadcast it receives. It
 * ignores the intent's action and extras, so the filter it is registered with decides what closes
 * the activity.
 */
package app.ui.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltato.controlcenter.ui.activity.ControlActivity;

public class FinishOnReceiveReceiver extends BroadcastReceiver {
    public final ControlActivity activity;

    public FinishOnReceiveReceiver(ControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
