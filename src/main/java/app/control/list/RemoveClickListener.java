/*
 * Removes a row's title from the comma-separated list under key_PackageInClude and then reports
 * the row position. Nothing happens when the stored list is null or empty.
 */
package app.control.list;

import android.view.View;

public class RemoveClickListener implements View.OnClickListener {

    public final ControlListAdapter adapter;
    public final int position;

    public RemoveClickListener(ControlListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String includedApp = this.adapter.settings.getPackageIncluded();
        if (includedApp != null && !includedApp.equals("")) {
            String[] split = includedApp.split(",");
            StringBuilder builder = new StringBuilder();
            // Every entry equal to the title is dropped, duplicates included, and each kept entry
            // gets a trailing comma: removing "b" from "a,b,c" saves "a,c,".
            for (int i = 0; i < split.length; i++) {
                if (!split[i].equals(this.adapter.items.get(this.position).title)) {
                    builder.append(split[i]).append(",");
                }
            }
            this.adapter.settings.putString("key_PackageInClude", builder.toString());
            ControlListAdapter.OnItemChangedListener listener = this.adapter.itemChangedListener;
            if (listener != null) {
                listener.onItemRemoved(this.position);
            }
        }
    }
}
