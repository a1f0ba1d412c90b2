/*
 * Finishes the given ControlActivity whenever it is run, and keeps a reference to that activity
 * until then.
 */
package app.ui.listener;

import com.soltato.controlcenter.ui.activity.ControlActivity;

public class ActivityFinisher implements Runnable {
    public final ControlActivity activity;

    public ActivityFinisher(ControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
