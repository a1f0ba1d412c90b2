package garvivio.bananaone.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView for HTML ads, with JavaScript and DOM storage on.
 */
public class MyCustomWebView extends WebView {
    public MyCustomWebView(Context context) {
        this(context, null);
    }

    public MyCustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
