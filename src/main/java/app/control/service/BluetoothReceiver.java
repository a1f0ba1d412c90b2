/*
 * Forwards each broadcast it receives to the control center's bluetooth refresh, without reading
 * the intent.
 */
package app.control.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltato.controlcenter.service.ControlService;

/**
 * Broadcast receiver that asks the control center
 * to refresh its bluetooth state.
 */
public class BluetoothReceiver extends BroadcastReceiver {
    public final ControlService service;

    public BluetoothReceiver(ControlService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The control center can be null, and then the broadcast is ignored.
        if (ControlService.getControlCenter(this.service) != null) {
            ControlService.getControlCenter(this.service).refreshBluetooth();
        }
    }
}
