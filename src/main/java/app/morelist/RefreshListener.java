/*
 * Turns a swipe-to-refresh gesture into a REFRESH load on the owning list.
 */
package app.morelist;

import android.support.v4.widget.SwipeRefreshLayout;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AppListLayout owner;

    public RefreshListener(AppListLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        try {
            this.owner.loadData(AppListLayout.LoadAction.REFRESH);
        } catch (Exception e) {
            // If starting the load throws, the list falls back to its retry state.
            e.printStackTrace();
            this.owner.showEmpty();
        }
    }
}
