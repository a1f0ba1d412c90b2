/*
 * Switches the game screen between its content and its error layout. Success shows the content and
 * hides the error view. Failure does the opposite, so exactly one of the two is visible after
 * either call.
 */
package app.views;

import android.view.View;

import app.callback.SuccessListener;

import garvivio.bananaone.screen.GamePlayActivity;

public class GamePlayVisibilityListener implements SuccessListener {
    public final GamePlayActivity activity;

    public GamePlayVisibilityListener(GamePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        GamePlayActivity.getContentLayout(activity).setVisibility(View.GONE);
        GamePlayActivity.getErrorLayout(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess() {
        GamePlayActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
        GamePlayActivity.getErrorLayout(activity).setVisibility(View.GONE);
    }

}
