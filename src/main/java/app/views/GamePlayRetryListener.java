/*
 * Dialog button handler that asks the game activity's retry handler to retry, leaving the dialog's
 * button and ID unused.
 */
package app.views;

import android.content.DialogInterface;

import garvivio.bananaone.screen.GamePlayActivity;

public class GamePlayRetryListener implements DialogInterface.OnClickListener {
    public final GamePlayActivity activity;

    public GamePlayRetryListener(GamePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GamePlayActivity.getRetryHandler(activity).retry();
    }

}
