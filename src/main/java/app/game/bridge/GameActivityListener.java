/*
 * Callback run after the ad step, which opens the chosen game in the stored activity.
 */
package app.game.bridge;

import com.soltato.controlcenter.ui.activity.game.GameActivity;

import app.App;
import app.ads.widget.more.model.Game;

public class GameActivityListener implements App.ResultCallback {

    public final GameActivityHolder activityHolder;
    public final Game game;

    public GameActivityListener(GameActivityHolder activityHolder, Game game) {
        this.activityHolder = activityHolder;
        this.game = game;
    }

    @Override
    public void onResult(boolean isFinish) {
        GameActivity.handleGameItem(this.activityHolder.activity, game);
    }
}
