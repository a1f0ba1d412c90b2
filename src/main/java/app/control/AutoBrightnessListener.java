/*
 * Each release flips the brightness mode, going by the button's selected state, writes it to
 * system settings, then updates the button and its icon.
 */
package app.control;

import android.provider.Settings;

import app.control.gesture.callback.PressListener;

/**
 * Switches SCREEN_BRIGHTNESS_MODE between automatic and manual.
 */
public class AutoBrightnessListener implements PressListener {
    public final ControlCenterView view;

    public AutoBrightnessListener(ControlCenterView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onReleased(boolean used) {
        // The button's selected state, not the current setting, decides the new mode.
        boolean auto = !view.brightModeButton.isSelected();
        // Writing Settings.System needs the write-settings permission; without it putInt throws a
        // SecurityException before the button changes.
        Settings.System.putInt(ControlCenterView.getHostContext(view).getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE, auto ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
                        : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        // The button and icon change only after the write has succeeded.
        view.brightModeButton.setSelected(auto);
        ControlCenterView.updateAutoBrightnessIcon(view, auto);
    }
}
