/*
 * Turns a tap on the retry widget into a fresh GETNEW load of the owning list.
 */
package app.morelist;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public final AppListLayout owner;

    public RetryClickListener(AppListLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.loadData(AppListLayout.LoadAction.GETNEW);
    }
}
