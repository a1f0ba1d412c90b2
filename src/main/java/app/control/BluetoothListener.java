/*
 * Each release turns the Bluetooth adapter on or off, depending on its current state, and marks
 * the button with the requested state.
 */
package app.control;

import android.bluetooth.BluetoothAdapter;

import app.control.gesture.callback.PressListener;

/**
 * Switches the Bluetooth adapter; the state receiver confirms it later through refreshBluetooth.
 */
public class BluetoothListener implements PressListener {
    public final ControlCenterView view;

    public BluetoothListener(ControlCenterView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onReleased(boolean used) {
        BluetoothAdapter adapter = ControlCenterView.getBluetoothAdapter(view);
        // The adapter's real state decides the new one, not the button's selected state.
        boolean on = !adapter.isEnabled();
        if (on) {
            // enable and disable return before the radio actually changes.
            adapter.enable();
        } else {
            adapter.disable();
        }
        // The button shows the requested state straight away, ahead of the receiver's
        // confirmation.
        view.bluetoothButton.setSelected(on);
    }
}
