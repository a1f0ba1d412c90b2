/*
 * Drives FullHtmlFragment's loading state from page progress, and confirms JavaScript alerts at
 * once so no dialog appears.
 */
package app.views.fragment;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebChromeProgressClient extends WebChromeClient {
    public final FullHtmlFragment fragment;

    public WebChromeProgressClient(FullHtmlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        result.confirm();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int percent) {
        // At 30% or more the loading layout is hidden and the flag cleared, so the timeout won't
        // close the host. Below 30%, for example at 25, the flag goes back to true but the layout
        // stays hidden.
        if (percent >= 30) {
            FullHtmlFragment.getLoadingLayout(fragment).setVisibility(View.GONE);
            FullHtmlFragment.setLoading(fragment, false);
        } else {
            FullHtmlFragment.setLoading(fragment, true);
        }
    }

}
