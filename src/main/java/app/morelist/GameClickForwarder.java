package app.morelist;

import app.ads.widget.more.model.Game;
import app.core.ui.morelist.section.GameSection;

/**
 * Passes a tapped game on to the layout's GameClickListener; it keeps the ListLoadCallback that
 * created it.
 */
public class GameClickForwarder implements GameSection.Callback {
    public final ListLoadCallback owner;

    public GameClickForwarder(ListLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onGameClick(Game game) {
        owner.layout.gameClickListener.onGameClick(game);
    }

}
