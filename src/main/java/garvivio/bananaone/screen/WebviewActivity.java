package garvivio.bananaone.screen;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.soltato.controlcenter.R;

import app.views.WebviewClient;

/**
 * Opens an ad link (the intent's data) in a WebView; WebviewClient sends store links to the store.
 */
public class WebviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        WebView webView = findViewById(R.id.myWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebviewClient(this));
        webView.loadUrl(getIntent().getDataString());
    }
}
