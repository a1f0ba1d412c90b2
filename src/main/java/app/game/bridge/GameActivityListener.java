package app.game.bridge;

import com.soltato.controlcenter.ui.activity.game.GameActivity;

import app.App;
import games.core.list.data.model.GameItem;

public class GameActivityListener implements App.ResultCallback {

    public final GameActivityHolder activityHolder;
    public final GameItem listener;

    public GameActivityListener(GameActivityHolder activityHolder, GameItem listener) {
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
