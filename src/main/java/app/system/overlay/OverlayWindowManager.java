/*
 * Adds and removes floating views through a WindowManager. Each call checks the view's attachment
 * state, so repeated calls do not add a view twice or remove one that is not attached.
 */
package app.system.overlay;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import app.device.AppScheduler;
import app.control.model.ControlRect;

public class OverlayWindowManager {

    public WindowManager windowManager;

    public OverlayWindowManager(WindowManager manager) {
        this.windowManager = manager;
    }

    public void addOverlay(ControlRect rect, boolean paramsFlag, View view) {
        if (view.getParent() == null) {
            boolean canDraw;
            Context context = view.getContext();
            // Before Android M there is no runtime overlay check, so drawing is treated as
            // allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                canDraw = Settings.canDrawOverlays(context);
            } else {
                canDraw = true;
            }
            // Without the permission, the call returns without adding the view or reporting it.
            if (canDraw) {
                WindowManager.LayoutParams params = AppScheduler.createLayoutParams(rect, paramsFlag);
                this.windowManager.addView(view, params);
            }
        }
    }

    public void removeOverlay(View view) {
        if (view.getParent() != null) {
            this.windowManager.removeView(view);
        }
    }
}
