package app.game.bridge;

import com.soltato.controlcenter.ui.activity.game.GameActivity;

import garvivio.bananaone.widget.more.GameListLayout;

/**
 * Keeps the GameActivity that game list click callbacks act on.
 */
public class GameActivityHolder implements GameListLayout.GameClickListener {

    public final GameActivity activity;

    public GameActivityHolder(GameActivity activity) {
        this.activity = activity;
    }
}
