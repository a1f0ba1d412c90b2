/*
 * On release of the Wi-Fi button, flips Wi-Fi through the shared WifiHelper manager and marks the
 * button selected at once.
 */
package app.control;

import android.net.wifi.WifiManager;

import app.system.manager.WifiHelper;

import app.control.gesture.callback.PressListener;

/**
 * Switches Wi-Fi; the connectivity receiver confirms the state later through refreshWifi.
 */
public class WifiListener implements PressListener {
    public final ControlCenterView view;

    public WifiListener(ControlCenterView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onReleased(boolean used) {
        WifiManager wifiManager = WifiHelper.instance.wifiManager;
        boolean on = !wifiManager.isWifiEnabled();
        wifiManager.setWifiEnabled(on);
        // The selected state follows the request, not the result of setWifiEnabled.
        view.wifiButton.setSelected(on);
    }
}
