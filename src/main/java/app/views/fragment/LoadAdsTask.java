/*
 * Builds the list of ads to offer off the main thread, then reports back to the fragment on the
 * main thread. It loads the ad list, removes entries whose package shows up in the
 * installed-packages text, and passes any remaining entries to showAds. An empty result or any
 * exception makes the host go back.
 */
package app.views.fragment;

import android.os.AsyncTask;

import core.ads.util.AdUtils;

import app.model.AdConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoadAdsTask extends AsyncTask<Void, Void, List<AdConfig>> {
    public final BaseAdFragment host;

    public LoadAdsTask(BaseAdFragment fragment) {
        super();
        host = fragment;
    }

    @Override
    public List<AdConfig> doInBackground(Void... params) {
        List<AdConfig> existAds;

        try {
            existAds = AdUtils.loadAdList(host.host);
            // Installed packages arrive as one string, and each ad's packageName is looked for
            // inside it by substring match. A null string skips the filter.
            String data = AdUtils.getInstalledPackages(host.host);
            Iterator<AdConfig> iterator = existAds.iterator();

            List<AdConfig> excludeAds = new ArrayList<>();

            if (data != null) {
                while (iterator.hasNext()) {
                    AdConfig item = iterator.next();

                    if (data.contains(item.packageName)) {
                        excludeAds.add(item);
                    }
                }
            }

            // Matches are collected first and removed after the loop, so the list is never changed
            // while its iterator is in use.
            if (excludeAds.size() > 0) {
                existAds.removeAll(excludeAds);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while loading or filtering yields null, which onPostExecute treats like
            // an empty list.
            existAds = null;
        }

        return existAds;
    }

    @Override
    public void onPostExecute(List<AdConfig> adEntries) {
        // A null or empty list closes the screen through onBackPressed, so showAds always gets at
        // least one entry from here.
        if (adEntries != null && adEntries.size() > 0) {
            host.showAds(adEntries);
        } else {
            host.host.onBackPressed();
        }
        super.onPostExecute(adEntries);
    }

}
