/*
 * Handles a press on the sync button. On release it flips the system-wide automatic sync setting
 * and marks the button selected when sync ends up on. Press start does nothing.
 */
package app.control;

import android.content.ContentResolver;

import app.control.gesture.callback.PressListener;

/**
 * Switches the master auto-sync and shows it on the sync button.
 */
public class SyncListener implements PressListener {
    public final ControlCenterView view;

    public SyncListener(ControlCenterView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onReleased(boolean used) {
        // The new state comes from the current system setting, not from the button's selected
        // state.
        boolean sync = !ContentResolver.getMasterSyncAutomatically();
        ContentResolver.setMasterSyncAutomatically(sync);
        view.syncButton.setSelected(sync);
    }
}
