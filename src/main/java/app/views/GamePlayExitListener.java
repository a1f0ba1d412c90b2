/*
 * Closes the given GamePlayActivity when the dialog button it is attached to is clicked.
 */
package app.views;

import android.content.DialogInterface;

import garvivio.bananaone.screen.GamePlayActivity;

public class GamePlayExitListener implements DialogInterface.OnClickListener {
    public final GamePlayActivity activity;

    public GamePlayExitListener(GamePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

}
