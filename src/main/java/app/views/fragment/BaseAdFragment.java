/*
 * Base for the ad fragments. onCreate captures the host activity as EnabledBase, the shared
 * AdPreferences and the SOURCE argument. loadAds starts a LoadAdsTask, which hands the filtered
 * list back through showAds. Subclasses set ads to a fresh list before calling loadAds, and they
 * override showAds to display the entries.
 */
package app.views.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.ads.AdPreferences;
import app.model.AdConfig;
import app.ui.EnabledBase;

import java.util.List;

public class BaseAdFragment extends Fragment {

    public List<AdConfig> ads;
    /**
     * Source number put into ad URLs in place of {SOURCE}. It is at least 1.
     */
    public int source;
    public EnabledBase host;
    public AsyncTask<Void, Void, List<AdConfig>> loadTask;
    public LayoutInflater inflater;
    public FrameLayout container;
    public AdPreferences tracker;

    public void loadAds() {
        loadTask = new LoadAdsTask(BaseAdFragment.this);
        // Uses the thread pool executor, so the load runs concurrently rather than queuing behind
        // other AsyncTasks on the serial executor.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        host = (EnabledBase) getActivity();
        tracker = AdPreferences.getInstance(host);

        Bundle arguments = getArguments();
        if (arguments != null) {
            source = arguments.getInt("SOURCE");
        }
        // A missing SOURCE argument reads as 0 and becomes 1, and a negative value becomes 1 as
        // well.
        if (source < 1) {
            source = 1;
        }
    }

    public void showAds(List<AdConfig> adEntries) {
        // Implemented by subclasses.
    }
}
