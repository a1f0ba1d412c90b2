/*
 * Shows the game grid and sends taps to GameActivityHolder, which is given this activity;
 * handleGameItem is the static entry for opening GamePlayActivity.
 */
package com.soltato.controlcenter.ui.activity.game;

import android.content.Intent;
import android.os.Bundle;

import com.soltato.controlcenter.R;

import ads.base.activity.BaseAdActivity;
import app.ads.widget.more.model.Game;
import app.game.bridge.GameActivityHolder;
import garvivio.bananaone.screen.GamePlayActivity;
import garvivio.bananaone.widget.more.GameListLayout;

/**
 * The game grid (GameListLayout); a tapped game opens after an ad.
 */
public class GameActivity extends BaseAdActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        ((GameListLayout) findViewById(R.id.myGameListLayout)).setOnGameClickListener(new GameActivityHolder(this));
    }

    public static void handleGameItem(GameActivity activity, Game game) {
        // The game's play URL and rotate flag go along as extras named url_play and rotate.
        activity.startActivity(new Intent(activity, GamePlayActivity.class)
                .putExtra("url_play", game.playUrl).putExtra("rotate", game.rotate));
    }
}
