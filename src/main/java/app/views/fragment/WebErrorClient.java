/*
 * Finishes the fragment host's activity stack as soon as this WebResourceRequest overload reports
 * a load error, after letting the superclass handle it.
 */
package app.views.fragment;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebErrorClient extends WebViewClient {
    public final FullHtmlFragment fragment;

    public WebErrorClient(FullHtmlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        fragment.host.finishAffinity();
    }

}
