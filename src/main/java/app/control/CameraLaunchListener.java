/*
 * Opens the camera app when its button is released. It asks the package manager which activity
 * handles ACTION_IMAGE_CAPTURE, then starts that package's launcher activity rather than the
 * capture intent itself. The press does nothing if no handler, no package name or no launch intent
 * is found.
 */
package app.control;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import app.control.gesture.callback.PressListener;

public class CameraLaunchListener implements PressListener {
    public final ControlCenterView view;

    public CameraLaunchListener(ControlCenterView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onReleased(boolean used) {
        PackageManager packageManager = ControlCenterView.getHostContext(view).getPackageManager();
        Intent cameraMetaIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ComponentName componentName = cameraMetaIntent.resolveActivity(packageManager);
        // No app on the device handles image capture
        if (componentName == null) {
            return;
        }
        String packageName = componentName.getPackageName();
        // A missing or empty package name also ends the press without launching anything.
        if (null == packageName || packageName.equals("")) {
            return;
        }
        Context context = ControlCenterView.getHostContext(view);
        Intent intentForCamera = context.getPackageManager()
                .getLaunchIntentForPackage(packageName);
        // The capture handler has no launcher activity
        if (intentForCamera == null) {
            return;
        }
        // NEW_TASK is needed because the host context need not be an activity.
        intentForCamera.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentForCamera);
    }
}
