package app.game.bridge;

import com.soltato.controlcenter.ui.activity.game.GameActivity;

import app.ads.widget.more.model.Game;
import garvivio.bananaone.widget.more.GameListLayout;

/**
 * Keeps the GameActivity that game list click callbacks act on.
 */
public class GameActivityHolder implements GameListLayout.GameClickListener {

    public final GameActivity activity;

    public GameActivityHolder(GameActivity activity) {
        this.activity = activity;
    }

    /**
     * A tapped game opens once the interstitial is over, whether one showed or not.
     */
    @Override
    public void onGameClick(Game game) {
        activity.adManager.showAdThen(new GameActivityListener(this, game));
    }
}
