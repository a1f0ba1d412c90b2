/*
 * Each release reads whether auto-rotation is on, writes the opposite through ControlCenterView,
 * then redraws the tile.
 */
package app.control;

import android.content.Context;
import android.provider.Settings;

import app.control.gesture.callback.PressListener;

/**
 * Rotation lock: switches ACCELEROMETER_ROTATION and redraws the rotation tile.
 */
public class RotationLockListener implements PressListener {
    public final ControlCenterView view;

    public RotationLockListener(ControlCenterView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onReleased(boolean used) {
        Context context = ControlCenterView.getHostContext(view);
        // A missing setting reads as 0, which counts as auto-rotation being off.
        boolean autoRotate = Settings.System.getInt(context.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        // Example: a stored value of 1 means autoRotate is true, so false is written and rotation
        // becomes locked.
        ControlCenterView.setAutoRotateEnabled(context, !autoRotate);
        // Redrawn after the write, so the tile reflects the new setting.
        view.refreshRotation();
    }
}
