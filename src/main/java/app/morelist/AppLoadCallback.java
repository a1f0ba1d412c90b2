/*
 * Drives the app list through one network request: start picks full-screen loading or the swipe
 * spinner by action, and success or failure ends both, re-enables swiping and shows retry only
 * when no apps are on hand. Success saves the response to preferences and has the layout rebuild
 * its list from that cache.
 */
package app.morelist;

import android.content.SharedPreferences;

import app.network.HttpPostTask;

import garvivio.bananaone.widget.more.MoreAppLayout;

public class AppLoadCallback implements HttpPostTask.Listener {
    public final MoreAppLayout layout;
    public final AppListLayout.LoadAction action;

    public AppLoadCallback(MoreAppLayout layout, AppListLayout.LoadAction action) {
        this.layout = layout;
        this.action = action;
    }

    @Override
    public void onFailure() {
        this.layout.swipeRefresh.setEnabled(true);
        this.layout.swipeRefresh.setRefreshing(false);
        this.layout.hideLoading();
        if (MoreAppLayout.getApps(this.layout).isEmpty()) {
            this.layout.showEmpty();
        }
    }

    @Override
    public void start() {
        // A first load hides the list behind the loading widget and turns swiping off while it
        // runs.
        if (this.action == AppListLayout.LoadAction.GETNEW) {
            this.layout.showLoading();
            this.layout.swipeRefresh.setEnabled(false);
            this.layout.swipeRefresh.setRefreshing(false);
            return;
        }
        this.layout.hideLoading();
        this.layout.swipeRefresh.setRefreshing(true);
    }

    @Override
    public void onSuccess(String content) {
        this.layout.swipeRefresh.setEnabled(true);
        this.layout.swipeRefresh.setRefreshing(false);
        this.layout.hideLoading();
        // A null or empty response leaves the current list as is; retry appears only if that list
        // is empty.
        if (content == null || content.isEmpty()) {
            if (MoreAppLayout.getApps(this.layout).isEmpty()) {
                this.layout.showEmpty();
                return;
            }
            return;
        }
        try {
            // Store the response in preferences before rebuilding the list.
            SharedPreferences.Editor editor = MoreAppLayout.getConfig(this.layout).prefs.edit();
            editor.putString("KEY_AppsForApp", content);
            // commit() writes synchronously, so the new string is already persisted when
            // loadCachedApps runs.
            editor.commit();
            this.layout.loadCachedApps();
        } catch (Exception e) {
            // Any exception while saving or rebuilding ends in the retry state.
            e.printStackTrace();
            this.layout.showEmpty();
        }
    }
}
