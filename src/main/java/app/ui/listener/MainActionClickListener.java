/*
 * Click handler that calls MainActivity.triggerRateApp for the held activity, whichever view was
 * clicked.
 */
package app.ui.listener;

import android.view.View;

import com.soltato.controlcenter.ui.activity.MainActivity;

public class MainActionClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.triggerRateApp(activity);
    }
}
