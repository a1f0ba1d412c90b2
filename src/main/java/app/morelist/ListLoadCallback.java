/*
 * Drives the game list through one network request: start picks full-screen loading or the swipe
 * spinner by action, and success or failure ends both and re-enables swiping. A non-empty response
 * is parsed into games, which replace the list and become the adapter's only section. An empty
 * parse result shows a message, and parse errors show retry.
 */
package app.morelist;

import com.soltato.controlcenter.R;

import app.network.HttpPostTask;
import app.ads.widget.more.model.Game;
import app.core.ui.morelist.section.GameSection;

import garvivio.bananaone.widget.more.GameListLayout;

import java.util.List;

public class ListLoadCallback implements HttpPostTask.Listener {
    public final GameListLayout layout;
    public final AppListLayout.LoadAction action;

    public ListLoadCallback(GameListLayout layout, AppListLayout.LoadAction action) {
        this.layout = layout;
        this.action = action;
    }

    @Override
    public void onFailure() {
        this.layout.swipeRefresh.setEnabled(true);
        this.layout.swipeRefresh.setRefreshing(false);
        this.layout.hideLoading();
        // Retry appears only when no games were loaded before, so a failed refresh keeps the old
        // list.
        if (GameListLayout.getGames(this.layout).isEmpty()) {
            this.layout.showEmpty();
        }
    }

    @Override
    public void start() {
        if (this.action == AppListLayout.LoadAction.GETNEW) {
            this.layout.showLoading();
            this.layout.swipeRefresh.setEnabled(false);
            this.layout.swipeRefresh.setRefreshing(false);
            return;
        }
        // A refresh keeps the list visible and shows only the swipe spinner.
        this.layout.hideLoading();
        this.layout.swipeRefresh.setRefreshing(true);
    }

    @Override
    public void onSuccess(String content) {
        this.layout.swipeRefresh.setEnabled(true);
        this.layout.swipeRefresh.setRefreshing(false);
        this.layout.hideLoading();
        if (content != null && !content.isEmpty()) {
            try {
                if (content.isEmpty()) {
                    this.layout.showEmpty();
                } else {
                    List<Game> games = this.layout.parseGames(content);
                    // The old games and all sections are cleared before rebuilding, so no previous
                    // section remains.
                    GameListLayout.getGames(this.layout).clear();
                    this.layout.adapter.sections.clear();
                    if (games == null || games.size() <= 0) {
                        this.layout.showMessage(this.layout.context.getString(R.string.empty_list));
                    } else {
                        this.layout.hideLoading();
                        GameListLayout.getGames(this.layout).addAll(games);
                        // The section shares the layout's games list and sends taps through
                        // GameClickForwarder to the layout's click listener.
                        GameListLayout.setGameAdapter(this.layout, new GameSection(this.layout.context,
                                GameListLayout.getGames(this.layout),
                                this.layout.customItemLayout,
                                this.layout.defaultIconRes,
                                this.layout.placeHolderRes,
                                new GameClickForwarder(this)));
                        this.layout.adapter.addSection(GameListLayout.getGameAdapter(this.layout));
                    }
                    // Runs on both branches, so the cleared list is redrawn even when no games
                    // came back.
                    this.layout.adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.layout.showEmpty();
            }
        } else if (GameListLayout.getGames(this.layout).isEmpty()) {
            // A null or empty response keeps the existing games; retry shows only if there are
            // none.
            this.layout.showEmpty();
        }
    }
}
