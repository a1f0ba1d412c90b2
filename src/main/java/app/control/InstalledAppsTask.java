package app.control;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.control.model.TrackInfo;
import app.device.AppPreferences;

/**
 * Loads the apps chosen in Customize (key_PackageInClude, in stored order, at most four) and
 * shows them on the shortcut buttons. As in InstalledAppsLoader, title holds the package name,
 * artist the label and artwork the icon.
 */
public class InstalledAppsTask extends AsyncTask<Void, Void, List<TrackInfo>> {
    public final ControlCenterView view;

    public InstalledAppsTask(ControlCenterView view) {
        this.view = view;
    }

    @Override
    protected List<TrackInfo> doInBackground(Void... voids) {
        Context context = ControlCenterView.getHostContext(view);
        PackageManager packageManager = context.getPackageManager();
        List<TrackInfo> apps = new ArrayList<TrackInfo>();
        for (String packageName : AppPreferences.getInstance(context).getPackageIncluded().split(",")) {
            // Skips empty entries and apps that were removed or cannot be launched any more.
            if (apps.size() == ControlCenterView.getShortcutIds(view).length || packageName.equals("")
                    || packageManager.getLaunchIntentForPackage(packageName) == null) {
                continue;
            }
            try {
                ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
                TrackInfo app = new TrackInfo();
                app.title = packageName;
                app.artist = packageManager.getApplicationLabel(info).toString();
                app.artwork = packageManager.getApplicationIcon(info);
                apps.add(app);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return apps;
    }

    @Override
    protected void onPostExecute(List<TrackInfo> apps) {
        ControlCenterView.getAppList(view).clear();
        ControlCenterView.getAppList(view).addAll(apps);
        for (int i = 0; i < apps.size(); i++) {
            ControlCenterView.getShortcutButtons(view)[i].setImageDrawable(apps.get(i).artwork);
            ControlCenterView.getShortcutButtons(view)[i].setVisibility(View.VISIBLE);
        }
    }
}
