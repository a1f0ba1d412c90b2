/*
 * Click handler for a row's add button outside edit mode. It appends the row's title to the
 * comma-separated list saved under key_PackageInClude, subject to a count limit, and then reports
 * the row's position through the adapter's OnItemChangedListener.
 */
package app.control.list;

import android.view.View;

import app.common.util.text.StringUtils;

public class AddClickListener implements View.OnClickListener {

    public final ControlListAdapter adapter;
    public final int position;

    public AddClickListener(ControlListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String packageName = this.adapter.settings.getPackageIncluded();
        if (packageName != null && !packageName.equals("")) {
            // The title is appended only while the split gives fewer than four entries. Split
            // drops trailing empty strings, so "a,b,c," counts 3 and still accepts one more; at
            // four entries nothing is saved or reported.
            if (packageName.split(",").length < 4) {
                String updated = StringUtils.newBuilder(!packageName.endsWith(",")
                        ? StringUtils.ensureSuffix(packageName, ",") : packageName)
                        .append(this.adapter.items.get(this.position).title).toString();
                this.adapter.settings.putString("key_PackageInClude", updated);
                ControlListAdapter.OnItemChangedListener listener = this.adapter.itemChangedListener;
                if (listener != null) {
                    listener.onItemRemoved(this.position);
                }
            }
        } else {
            this.adapter.settings.putString("key_PackageInClude", this.adapter.items.get(this.position).title);
            ControlListAdapter.OnItemChangedListener listener = this.adapter.itemChangedListener;
            if (listener != null) {
                listener.onItemRemoved(this.position);
            }
        }
    }
}
