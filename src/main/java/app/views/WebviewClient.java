/*
 * Lets the in-app WebView browse normally, except for Play Store links. Those go to
 * AdUtils.openPlayStore and the activity closes. Returning true tells the WebView that the link
 * was handled here.
 */
package app.views;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import core.ads.util.AdUtils;

import garvivio.bananaone.screen.WebviewActivity;

public class WebviewClient extends WebViewClient {
    public final WebviewActivity activity;

    public WebviewClient(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A null or empty URL returns false, so the WebView handles it as usual.
        if (url == null || url.equals("")) {
            return false;
        } else if (url.contains("play.google.com/store") || url.contains("market://details?id=")) {
            AdUtils.openPlayStore(activity, url);

            // The task is removed as well where AdUtils says that is supported. Otherwise the
            // activity is simply finished.
            if (AdUtils.supportsRemoveTask()) {
                activity.finishAndRemoveTask();
            } else {
                activity.finish();
            }
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
