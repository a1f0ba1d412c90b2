/*
 * Checks the more-apps list and the games grid while their data loads over the network, using
 * waitFor inherited from AdsTestBase to poll conditions. items and widget read the list's item
 * count and the loading widget's message. closeAd dismisses a queued full-screen EnabledBase
 * activity with back and tears it down, so the step behind the ad can go on. The tests point the
 * static AppConfig.gameUrl at failing or different endpoints and set it back, since that field
 * outlives each test.
 */
package com.soltato.controlcenter.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.soltato.controlcenter.R;
import com.soltato.controlcenter.ui.activity.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import app.AdsTestBase;
import app.ads.AdPreferences;
import app.config2.AppConfig;
import app.ui.EnabledBase;
import garvivio.bananaone.screen.GamePlayActivity;
import garvivio.bananaone.widget.LoadingWidget;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest extends AdsTestBase {
    final android.app.Application app = RuntimeEnvironment.getApplication();

    static int items(Activity a) {
        RecyclerView list = a.findViewById(R.id.recycleview);
        return list.getAdapter().getItemCount();
    }

    static String widget(Activity a) {
        LoadingWidget w = a.findViewById(R.id.myLoadingWidget);
        // Returns null while the widget is hidden, so a wait can compare its message straight
        // against a string resource.
        return w.getVisibility() == View.VISIBLE ? w.messageView.getText().toString() : null;
    }

    /** Closes the owner's full-screen ad if the last step opened one. */
    void closeAd() {
        // Idles first, so an activity started by the last click or back press is queued before it
        // is peeked.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(app).peekNextStartedActivity();
        if (next != null && next.getComponent().getClassName().equals(EnabledBase.class.getName())) {
            ActivityController<EnabledBase> ad = Robolectric.buildActivity(EnabledBase.class, shadowOf(app).getNextStartedActivity()).setup();
            ad.get().onBackPressed();
            ad.pause().stop().destroy();
        }
    }

    @Test
    public void moreAppsListCachedOpensLinkAndClosesAfterAd() throws Exception {
        MoreAppActivity a = Robolectric.setupActivity(MoreAppActivity.class);
        // Two entries are expected; clicking the first opens a market details link for its
        // package.
        waitFor(() -> items(a) == 2);
        RecyclerView list = a.findViewById(R.id.recycleview);
        list.getChildAt(0).performClick();
        assertEquals("market://details?id=com.maker.more1", shadowOf(app).getNextStartedActivity().getDataString());
        // A second activity has both entries right after setup, with no wait.
        assertEquals(2, items(Robolectric.setupActivity(MoreAppActivity.class)));
        // Back shows an ad first; the activity finishes only after the ad is closed.
        a.onBackPressed();
        closeAd();
        waitFor(a::isFinishing);
    }

    @Test
    public void moreAppsAllInstalledShowsEmptyMessage() throws Exception {
        // With both listed packages installed, nothing is left to offer, and the widget shows the
        // empty-list message.
        for (String name : new String[]{"com.maker.more1", "com.maker.more2"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        MoreAppActivity a = Robolectric.setupActivity(MoreAppActivity.class);
        waitFor(() -> app.getString(R.string.empty_list).equals(widget(a)));
    }

    @Test
    public void gameGridOpensTappedGameAfterAd() throws Exception {
        GameActivity a = Robolectric.setupActivity(GameActivity.class);
        waitFor(() -> items(a) == 2);
        RecyclerView list = a.findViewById(R.id.recycleview);
        // The grid has three columns, and the header of the loaded data is stored under
        // key_game_data_header.
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals("games", AdPreferences.getInstance(a).prefs.getString("key_game_data_header", null));
        // Tapping the second game leads, after the ad, to GamePlayActivity with the game's asset
        // URL and rotate 1.
        list.getChildAt(1).performClick();
        closeAd();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(GamePlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("file:///android_asset/game2.html", play.getStringExtra("url_play"));
        assertEquals(1, play.getIntExtra("rotate", 0));
    }

    @Test
    public void failedGameAnswerShowsRetryAndABadRefreshKeepsTheGames() throws Exception {
        String url = AppConfig.gameUrl;
        // The /none path makes the request fail, so the widget offers a retry; clicking it after
        // restoring the URL loads the two games.
        AppConfig.gameUrl = url.replace("/games", "/none");
        GameActivity a = Robolectric.setupActivity(GameActivity.class);
        waitFor(() -> app.getString(R.string.loading_retry).equals(widget(a)));
        AppConfig.gameUrl = url;
        a.findViewById(R.id.myLoadingWidget).performClick();
        waitFor(() -> items(a) == 2 && widget(a) == null);
        // A refresh against moreUrl fails with the retry message, while the two games already
        // shown stay in the list.
        AppConfig.gameUrl = AppConfig.moreUrl;
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipe_container);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        waitFor(() -> app.getString(R.string.loading_retry).equals(widget(a)));
        assertEquals(2, items(a));
        // The static URL is restored, because later tests read it.
        AppConfig.gameUrl = url;
    }
}
