/*
 * Shows one randomly chosen HTML ad full screen in a web view, and closes the host's activity
 * stack when anything goes wrong. onCreateView wires the progress and error clients and starts
 * LoadAdsTask. showAds then loads the chosen URL and posts a 10-second timeout. The loading flag
 * is shared: WebChromeProgressClient clears it at 30% progress, and FinishAffinityRunnable closes
 * the host if it is still set.
 */
package app.views.fragment;

import com.soltato.controlcenter.R;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.wang.avi.AVLoadingIndicatorView;

import core.ads.util.AdUtils;

import app.ads.AdPreferences;
import app.model.AdConfig;
import garvivio.bananaone.widget.webview.MyCustomWebView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FullHtmlFragment extends BaseAdFragment {
    public MyCustomWebView webView;
    public LinearLayout loadingLayout;
    public AVLoadingIndicatorView loadingIndicator;

    /**
     * Starts true, so the timeout closes the host if no progress of at least 30% has been reported
     * by then.
     */
    public boolean loading = true;
    public Handler handler = new Handler();
    public Runnable timeoutTask = new FinishAffinityRunnable(this);

    public static boolean isLoading(FullHtmlFragment fragment) {
        return fragment.loading;
    }

    public static boolean setLoading(FullHtmlFragment fragment, boolean loading) {
        fragment.loading = loading;
        return loading;
    }

    public static LinearLayout getLoadingLayout(FullHtmlFragment fragment) {
        return fragment.loadingLayout;
    }

    public int adIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_full_html, container, false);

        webView = view.findViewById(R.id.myWebviewBanner);
        loadingLayout = view.findViewById(R.id.myLayoutLoading);
        loadingIndicator = view.findViewById(R.id.avi);

        loadingIndicator.show();

        webView.setWebChromeClient(new WebChromeProgressClient(this));
        webView.setWebViewClient(new WebErrorClient(this));
        webView.getSettings().setAllowContentAccess(true);

        loadingLayout.setVisibility(View.VISIBLE);

        // Created before loadAds, because showAds appends to this list.
        ads = new ArrayList<>();

        loadAds();

        return view;
    }

    @Override
    public void showAds(List<AdConfig> adEntries) {
        ads.addAll(adEntries);
        // Any index from 0 to the last entry. LoadAdsTask only calls this with a non-empty list.
        adIndex = AdUtils.randomInt(0, ads.size() - 1);

        // With ads disabled, or with no HTML link, nothing is shown and the host's stack closes
        // right away.
        if (AdPreferences.getInstance(host).isEnabled()) {
            String link = ads.get(adIndex).htmlUrl;

            if (link == null || link.equals("")) {
                host.finishAffinity();
            } else {

                // For example, with source 3 the text "{SOURCE}" in the link becomes "3".
                link = link.replace("{SOURCE}", source + "");

                webView.loadUrl(link);
                // Leave if the page is still loading after 10 seconds.
                handler.postDelayed(timeoutTask, 10000L);

                Date nowDate = new Date();
                tracker.setLastAdsShowTime(nowDate.getTime());
            }
        } else {
            host.finishAffinity();
        }
    }

    @Override
    public void onDestroy() {
        // Removed first, so the timeout can't fire and finish the host after this fragment is
        // gone.
        handler.removeCallbacks(timeoutTask);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
