/*
 * When the included list's adapter reports a removal at a position, moves that app to the end of
 * the available list, then refreshes both adapters.
 */
package app.ui.listener;

import app.control.list.ControlListAdapter;
import com.soltato.controlcenter.ui.activity.CustomizeActivity;

public class IncludedToAvailableListener implements ControlListAdapter.OnItemChangedListener {
    public final CustomizeActivity activity;

    public IncludedToAvailableListener(CustomizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemRemoved(int position) {
        // The item is read before it is removed, because after remove(position) the index would
        // point at the next app; for position 0, the first included app is appended to the
        // available list.
        CustomizeActivity.getAvailableApps(activity).add(CustomizeActivity.getIncludedApps(activity).get(position));
        CustomizeActivity.getIncludedApps(activity).remove(position);
        // refresh both lists
        CustomizeActivity.getIncludedAdapter(activity).notifyDataSetChanged();
        CustomizeActivity.getAvailableAdapter(activity).notifyDataSetChanged();
    }
}
