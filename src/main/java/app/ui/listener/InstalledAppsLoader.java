/*
 * Loads the launchable installed apps for CustomizeActivity off the main thread. onPreExecute
 * shows the loading view, and doInBackground turns each package that has a launch intent into a
 * TrackInfo. onPostExecute then hides the loading view, replaces the activity's full app list with
 * the result and calls applyIncludedApps. The included and available lists are cleared first, so
 * every load rebuilds them from scratch.
 */
package app.ui.listener;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import app.control.model.TrackInfo;
import com.soltato.controlcenter.ui.activity.CustomizeActivity;

import java.util.ArrayList;
import java.util.List;

public class InstalledAppsLoader extends AsyncTask<Void, Void, List<TrackInfo>> {
    public final CustomizeActivity activity;

    public InstalledAppsLoader(CustomizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<TrackInfo> doInBackground(Void... params) {
        List<TrackInfo> targetList = new ArrayList<>();
        PackageManager packageManager = activity.getPackageManager();

        List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        // only apps that can be launched
        for (ApplicationInfo applicationInfo : packages) {
            // Packages that report no launch intent are skipped, so only apps with a launcher
            // entry end up in the list.
            if (CustomizeActivity.getContext(activity).getPackageManager().getLaunchIntentForPackage(applicationInfo.packageName) != null) {
                TrackInfo info = new TrackInfo();
                // TrackInfo's fields are reused for apps: title holds the package name, artwork
                // the icon and artist the visible label.
                info.title = applicationInfo.packageName;
                try {
                    info.artwork = packageManager.getApplicationIcon(applicationInfo.packageName);
                    info.artist = packageManager.getApplicationLabel(applicationInfo).toString();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                targetList.add(info);
            }
        }

        return targetList;
    }

    @Override
    public void onPostExecute(List<TrackInfo> trackInfos) {
        activity.hideLoading();

        // Only a non-null result replaces the lists; an empty result still clears all three.
        if (trackInfos != null) {
            CustomizeActivity.getIncludedApps(activity).clear();
            CustomizeActivity.getAvailableApps(activity).clear();
            CustomizeActivity.getAllApps(activity).clear();
            CustomizeActivity.getAllApps(activity).addAll(trackInfos);
            CustomizeActivity.applyIncludedApps(activity);
        }

        super.onPostExecute(trackInfos);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        activity.showLoading();
    }
}
