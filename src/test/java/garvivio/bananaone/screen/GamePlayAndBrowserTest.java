/*
 * Robolectric tests for the game web screen and the ad browser. play() opens the game screen with
 * a URL and a rotate flag, and press() clicks a button on the latest dialog and idles. The tests
 * then inspect the WebView shadow's last load, the requested orientation, and the loading, content
 * and error layouts. The last test follows an ad link from AdUtils into the ad browser and on to a
 * store link.
 */
package garvivio.bananaone.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

import com.soltato.controlcenter.R;

import org.junit.Test;

import core.ads.util.AdUtils;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.ads.AdPreferences;

@RunWith(RobolectricTestRunner.class)
public class GamePlayAndBrowserTest {
    final Context app = RuntimeEnvironment.getApplication();
    final String game = "http://localhost/game.html";

    /**
     * The tests expect the url_play extra as the loaded URL and rotate 1 as a sensor-landscape
     * orientation.
     */
    GamePlayActivity play() {
        return Robolectric.buildActivity(GamePlayActivity.class, new Intent(app, GamePlayActivity.class)
                .putExtra("url_play", game).putExtra("rotate", 1)).setup().get();
    }

    /**
     * The latest dialog must be a support-library AlertDialog or the cast throws; idling lets the
     * posted click handling run.
     */
    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void gamePlayLoadsWithHeaderHidesLoadingAndAsksBeforeLeaving() {
        // Stored before the screen is built, this ad-preference value must reach the game request
        // as its header_log header.
        AdPreferences.getInstance(app).prefs.edit().putString("key_game_data_header", "games").commit();
        GamePlayActivity a = play();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, a.getRequestedOrientation());
        assertTrue(a.webView.getSettings().getJavaScriptEnabled());
        assertEquals(game, shadowOf(a.webView).getLastLoadedUrl());
        assertEquals("games", shadowOf(a.webView).getLastAdditionalHttpHeaders().get("header_log"));
        assertEquals(View.VISIBLE, a.loadingView.getVisibility());
        // The shadow WebView loads nothing, so the page-finished callback is called by hand to
        // hide the loading view.
        shadowOf(a.webView).getWebViewClient().onPageFinished(a.webView, game);
        assertEquals(View.GONE, a.loadingView.getVisibility());
        a.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void gamePlayWithoutNetworkShowsErrorAndRetries() {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null network info means offline.
        shadowOf(network).setActiveNetworkInfo(null);
        GamePlayActivity a = play();
        assertEquals(View.VISIBLE, a.errorLayout.getVisibility());
        assertEquals(View.GONE, a.contentLayout.getVisibility());
        // The network comes back before the dialog's retry, which must then show the content and
        // load the game again.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, a.contentLayout.getVisibility());
        assertEquals(game, shadowOf(a.webView).getLastLoadedUrl());
    }

    @Test
    public void adLinkOpensInTheAdBrowserWhichSendsStoreLinksToTheStoreAndCloses() {
        AdUtils.openPlayStore(app, "http://localhost/ad.html");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), opened.getComponent().getClassName());
        WebviewActivity a = Robolectric.buildActivity(WebviewActivity.class, opened).setup().get();
        WebView view = a.findViewById(R.id.myWebView);
        assertEquals("http://localhost/ad.html", shadowOf(view).getLastLoadedUrl());
        // A store link given to the client must go to another activity with that data and close
        // the ad browser.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "market://details?id=com.maker.one");
        assertEquals("market://details?id=com.maker.one", shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(a.isFinishing());
    }
}
