/*
 * Shows one game page in a WebView and switches between loading, content and error views. onCreate
 * fixes the orientation, sets up the WebView and calls retry, which either loads the page or shows
 * a dialog whose buttons go to GamePlayRetryListener and GamePlayExitListener. Those listeners,
 * the visibility listener and GamePlayWebViewClient all get this activity and reach its views and
 * flag through the static accessors below. The page request carries the header map that getHeaders
 * builds from AdPreferences.
 */
package garvivio.bananaone.screen;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

import com.soltato.controlcenter.R;

import app.ads.AdPreferences;
import app.views.GamePlayExitListener;
import app.views.GamePlayRetryListener;
import app.views.GamePlayVisibilityListener;
import app.views.GamePlayWebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays one game in a WebView: "url_play" loads with the stored game header, "rotate" 1 turns the
 * screen to landscape. Without a network the error view and a retry dialog show; back asks first.
 */
public class GamePlayActivity extends AppCompatActivity {
    /**
     * Set in onCreate and null before it, so the static accessors only work once onCreate has run.
     */
    public WebView webView;
    public View contentLayout;
    public View errorLayout;
    public View loadingView;
    /**
     * Written through setPageLoaded by code that holds this activity.
     */
    public boolean pageLoaded;
    /**
     * Built at field setup with this activity, before onCreate has found any view.
     */
    public GamePlayVisibilityListener visibilityListener = new GamePlayVisibilityListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any value other than 1, including a missing extra (default 0), gives sensor portrait.
        setRequestedOrientation(getIntent().getIntExtra("rotate", 0) == 1
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        setContentView(R.layout.activity_game_play);
        webView = findViewById(R.id.myWebView);
        contentLayout = findViewById(R.id.myLayoutContent);
        errorLayout = findViewById(R.id.myLayoutError);
        loadingView = findViewById(R.id.myLayoutLoading);
        webView.getSettings().setJavaScriptEnabled(true);
        // The client gets this activity, so it can reach the views and the flag through the static
        // helpers.
        webView.setWebViewClient(new GamePlayWebViewClient(this));
        // The first load goes through the same network check as any later retry.
        retry();
    }

    /** Loads the game when a network is up, else shows the error view and offers retry. */
    public void retry() {
        // getActiveNetworkInfo returns null when no network is active, hence the null check before
        // isConnected.
        NetworkInfo network = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            visibilityListener.onSuccess();
            // Stays visible until hideLoading sets it to GONE.
            loadingView.setVisibility(View.VISIBLE);
            webView.loadUrl(getIntent().getStringExtra("url_play"), getHeaders(this));
        } else {
            visibilityListener.onFailure();
            // Not cancelable, so the dialog only closes through its retry or exit button.
            new AlertDialog.Builder(this).setMessage(R.string.game_no_network)
                    .setPositiveButton(R.string.game_retry, new GamePlayRetryListener(this))
                    .setNegativeButton(R.string.game_exit, new GamePlayExitListener(this))
                    .setCancelable(false).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Cancel has no listener, so it only closes the dialog and the game keeps running.
        new AlertDialog.Builder(this).setMessage(R.string.game_exit_ask)
                .setPositiveButton(R.string.game_exit, new GamePlayExitListener(this))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public static GamePlayActivity getRetryHandler(GamePlayActivity a) {
        return a;
    }

    public static View getContentLayout(GamePlayActivity a) {
        return a.contentLayout;
    }

    public static View getErrorLayout(GamePlayActivity a) {
        return a.errorLayout;
    }

    /** The game list's "header_log", sent with every page of the game. */
    public static Map<String, String> getHeaders(GamePlayActivity a) {
        Map<String, String> headers = new HashMap<>();
        // An empty value is sent when no header has been stored.
        headers.put("header_log", AdPreferences.getInstance(a).prefs.getString("key_game_data_header", ""));
        return headers;
    }

    public static void setPageLoaded(GamePlayActivity a, boolean loaded) {
        a.pageLoaded = loaded;
    }

    public static void hideLoading(GamePlayActivity a) {
        a.loadingView.setVisibility(View.GONE);
    }
}
