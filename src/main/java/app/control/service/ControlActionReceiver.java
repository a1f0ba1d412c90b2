/*
 * Handles two custom actions and ignores any other. The enable action starts or stops the
 * foreground service together with the gesture pad. The configuration action writes the preference
 * chosen by KEY_SEND and then rebuilds the layout.
 */
package app.control.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.soltato.controlcenter.service.ControlService;

/**
 * Broadcast receiver used to intercept the state toggle
 * (enable/disable) and configuration changes such as the
 * pad's edge and size.
 */
public class ControlActionReceiver extends BroadcastReceiver {
    public final ControlService service;

    public ControlActionReceiver(ControlService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.soltato.controlcenter.service.ACTION_ENABLE")) {
            Bundle extras = intent.getExtras();

            if (extras != null) {
                // getBoolean reads a missing RUN as false, so extras without it stop the service
                // just as RUN set to false does.
                if (extras.getBoolean("RUN")) {
                    ControlService.ForegroundController foreground = ControlService.getForegroundController(this.service);
                    // The notification is built first because startForeground needs one, and the
                    // pad is attached only after the service is in the foreground.
                    Notification notification = ControlService.getNotificationHelper(foreground.outer).buildNotification();

                    foreground.outer.startForeground(121223, notification);
                    ControlService.attachGesturePad(this.service);
                } else {
                    ControlService.ForegroundController.stop(ControlService.getForegroundController(this.service));
                    ControlService.detachGesturePad(this.service);
                }
            } else {
                // A missing extras bundle counts as a stop request.
                ControlService.ForegroundController.stop(ControlService.getForegroundController(this.service));
                ControlService.detachGesturePad(this.service);
            }
        } else if (intent.getAction().equals("com.soltato.controlcenter.service.ACTION_CONFIGURATION")) {
            Bundle extras = intent.getExtras();

            if (extras != null) {
                // Absent keys read as 0, so a missing KEY_SEND is handled as a move to the bottom
                // edge (0). Unknown keys do nothing.
                int key = extras.getInt("KEY_SEND");
                int value = extras.getInt("KEY_VALUE");

                // 0: pad edge, 1: size, 2: layout refresh only
                if (key == 0) {
                    ControlService.getPreferences(this.service).setPadEdge(value);
                    // refreshLayout follows the preference write, so the rebuilt layout sees the
                    // new value.
                    ControlService.refreshLayout(this.service);
                } else if (key == 1) {
                    ControlService.getPreferences(this.service).setPadWidth(value);
                    ControlService.refreshLayout(this.service);
                } else if (key == 2) {
                    ControlService.refreshLayout(this.service);
                }
            }
        }
    }
}
