/*
 * Launches the app tied to one shortcut slot when its button is released. The entry at index in
 * the view's appList supplies a package name, and the package manager turns that name into a
 * launch intent.
 */
package app.control;

import android.content.Context;
import android.content.Intent;

import app.control.gesture.callback.PressListener;

public class AppLaunchListener implements PressListener {
    public final ControlCenterView view;
    public final int index;

    public AppLaunchListener(ControlCenterView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onReleased(boolean used) {
        // There is nothing to launch while the list is null or empty. initViews starts it empty.
        if (ControlCenterView.getAppList(view) == null || ControlCenterView.getAppList(view).size() <= 0) {
            return;
        }
        Context context = ControlCenterView.getHostContext(view);
        // The entry's title is read as a package name.
        String packageName = ControlCenterView.getAppList(view).get(index).title;
        Intent intentForPackageName = context
                .getPackageManager()
                .getLaunchIntentForPackage(
                        packageName);
        // The app was uninstalled or has no launcher activity.
        if (intentForPackageName == null) {
            return;
        }
        // NEW_TASK lets startActivity run from the host context, which need not be an activity.
        intentForPackageName.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentForPackageName);

    }
}
