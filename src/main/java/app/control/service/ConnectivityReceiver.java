/*
 * Forwards each broadcast it receives to the control center's wi-fi refresh; the intent is not
 * read.
 */
package app.control.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltato.controlcenter.service.ControlService;

/**
 * Broadcast receiver that asks the control center
 * to refresh its wi-fi state.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    public final ControlService service;

    public ConnectivityReceiver(ControlService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing happens while the control center is null.
        if (ControlService.getControlCenter(this.service) != null) {
            ControlService.getControlCenter(this.service).refreshWifi();
        }
    }
}
