/*
 * Fetches the owner's ad list off the main thread with AdUtils.loadAdList. Back on the main
 * thread, it either binds a random entry into the owner or hides the owner. An exception while
 * loading is printed and gives a null list, which is handled like an empty one.
 */
package app.ads.nativeview;

import android.os.AsyncTask;
import android.view.View;

import java.util.List;

import app.model.AdConfig;
import core.ads.util.AdUtils;

public class NativeAdLoadTask extends AsyncTask<Void, Void, List<AdConfig>> {

    public final OwnerNativeAdView owner;

    public NativeAdLoadTask(OwnerNativeAdView owner) {
        this.owner = owner;
    }

    @Override
    public List<AdConfig> doInBackground(Void... params) {
        List<AdConfig> classes = null;
        try {
            classes = AdUtils.loadAdList(OwnerNativeAdView.contextOf(owner));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return classes;
    }

    @Override
    public void onPostExecute(List<AdConfig> classes) {
        super.onPostExecute(classes);
        // Ads show only when the list is non-empty and getOwnerNativeEnable() is non-zero. A null
        // or empty list, or a zero flag, hides the owner and reports failure.
        if (classes != null && classes.size() != 0 && OwnerNativeAdView.getSettings(owner).getOwnerNativeEnable() != 0) {
            owner.setVisibility(View.VISIBLE);
            OwnerNativeAdView.bindAds(owner, classes);
            // The accessor that is checked and the one that is called both return the owner's
            // adLoader, so the callback is never null here.
            if (OwnerNativeAdView.getSuccessListener(owner) != null) {
                OwnerNativeAdView.getErrorListener(owner).onSuccess();
            }
        } else {
            owner.setVisibility(View.GONE);
            if (OwnerNativeAdView.getLoadedListener(owner) != null) {
                OwnerNativeAdView.getFailedListener(owner).onFailure();
            }
        }
    }
}
