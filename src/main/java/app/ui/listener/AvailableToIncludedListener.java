/*
 * When the available list's adapter reports a removal at a position, moves that app from the
 * available list to the end of the included list, then refreshes both adapters.
 */
package app.ui.listener;

import app.control.list.ControlListAdapter;
import com.soltato.controlcenter.ui.activity.CustomizeActivity;

public class AvailableToIncludedListener implements ControlListAdapter.OnItemChangedListener {
    public final CustomizeActivity activity;

    public AvailableToIncludedListener(CustomizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemRemoved(int position) {
        // The item has to be read before remove(position) shifts the later items down; for
        // position 2, the third available app is appended to the included list.
        CustomizeActivity.getIncludedApps(activity).add(CustomizeActivity.getAvailableApps(activity).get(position));
        CustomizeActivity.getAvailableApps(activity).remove(position);
        // refresh both lists
        CustomizeActivity.getIncludedAdapter(activity).notifyDataSetChanged();
        CustomizeActivity.getAvailableAdapter(activity).notifyDataSetChanged();
    }
}
