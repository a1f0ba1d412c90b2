package app.game.bridge;

import com.soltato.controlcenter.ui.activity.game.GameActivity;

import app.App;
import app.ads.widget.more.model.Game;

public class GameActivityListener implements App.ResultCallback {

    public final GameActivityHolder activityHolder;
    public final Game listener;

    public GameActivityListener(GameActivityHolder activityHolder, Game listener) {
        this.activityHolder = activityHolder;
        this.listener = listener;
    }

    /**
     * Runs whatever the result: isFinish is ignored and the item always goes to the holder's
     * activity.
     */
    @Override
    public void onResult(boolean isFinish) {
        GameActivity.handleGameItem(this.activityHolder.activity, listener);
    }
}
