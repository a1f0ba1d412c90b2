/*
 * Keeps every navigation inside the game WebView and sends the activity's headers with each
 * request. It also keeps the activity's page-loaded flag and loading indicator in step with the
 * page. The flag goes false when a page starts and true when the page finishes or fails, so the
 * loading view never stays up after an error.
 */
package app.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import garvivio.bananaone.screen.GamePlayActivity;

import java.net.MalformedURLException;
import java.net.URL;

public class GamePlayWebViewClient extends WebViewClient {
    public final GamePlayActivity activity;

    public GamePlayWebViewClient(GamePlayActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("InlinedApi")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loads the URL with the activity's headers and returns true, so the WebView does not also
        // load the link itself without them.
        view.loadUrl(url, GamePlayActivity.getHeaders(activity));

        return true;
    }

    /**
     * Lollipop and later call this request-based overload. It does the same as the string one,
     * using the request's URL.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.loadUrl(request.getUrl().toString(), GamePlayActivity.getHeaders(activity));

        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The flag is cleared before the superclass runs, so it reads false for the whole load.
        GamePlayActivity.setPageLoaded(activity, false);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        GamePlayActivity.hideLoading(activity);

        GamePlayActivity.setPageLoaded(activity, true);

        // Runs the page's own myFunction once the page has finished loading.
        view.loadUrl("javascript:myFunction()");
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        GamePlayActivity.hideLoading(activity);

        // A failed load counts as loaded too, so code that waits on the flag is released.
        GamePlayActivity.setPageLoaded(activity, true);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        URL location;
        try {
            location = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            location = null;
        }

        if (location != null && !location.getPath().endsWith(".mp4")) {
            location.getPath().endsWith(".mp4/");
        }

        if (!url.contains(".jpg")) {
            url.contains(".mp4");
        }
    }
}
