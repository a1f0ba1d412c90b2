/*
 * Click handler that ignores which view was clicked; each click calls CustomizeActivity.reloadApps
 * for the held activity.
 */
package app.ui.listener;

import android.view.View;

import com.soltato.controlcenter.ui.activity.CustomizeActivity;

public class CustomizeActionClickListener implements View.OnClickListener {
    public final CustomizeActivity activity;

    public CustomizeActionClickListener(CustomizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CustomizeActivity.reloadApps(activity);
    }
}
