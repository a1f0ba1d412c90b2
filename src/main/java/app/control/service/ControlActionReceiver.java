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
 * panels opacity and size.
 */
public class ControlActionReceiver extends BroadcastReceiver {
    public final ControlService service;

    public ControlActionReceiver(ControlService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Enable action: RUN true starts the foreground notification and attaches the gesture. RUN
        // false, a missing RUN or missing extras all stop and detach.
        if (intent.getAction().equals("com.soltato.controlcenter.service.ACTION_ENABLE")) {
            Bundle extras = intent.getExtras();

            if (extras != null) {
                if (extras.getBoolean("RUN")) {
                    ControlService.ForegroundController foreground = ControlService.getForegroundController(this.service);
                    Notification notification = ControlService.getNotificationHelper(foreground.outer).build();

                    ControlService.getNotificationHelper(foreground.outer);
                    // The same notification id must be used later to update or remove this
                    // notification.
                    foreground.outer.startForeground(121223, notification);
                    ControlService.attachGestureStatic(this.service);
                } else {
                    ControlService.ForegroundController.stop(ControlService.getForegroundController(this.service));
                    ControlService.detachGestureStatic(this.service);
                }
            } else {
                ControlService.ForegroundController.stop(ControlService.getForegroundController(this.service));
                ControlService.detachGestureStatic(this.service);
            }
        } else if (intent.getAction().equals("com.soltato.controlcenter.service.ACTION_CONFIGURATION")) {
            Bundle extras = intent.getExtras();

            if (extras != null) {
                // Absent keys read as 0, so a missing KEY_SEND is handled as an opacity change to
                // 0. Unknown keys do nothing.
                int key = extras.getInt("KEY_SEND");
                int value = extras.getInt("KEY_VALUE");

                // 0: opacity, 1: size, 2: layout refresh only
                if (key == 0) {
                    ControlService.getPreferences(this.service).setOpacity(value);
                    ControlService.refreshLayoutStatic(this.service);
                } else if (key == 1) {
                    ControlService.getPreferences(this.service).setSize(value);
                    ControlService.refreshLayoutStatic(this.service);
                } else if (key == 2) {
                    ControlService.refreshLayoutStatic(this.service);
                }
            }
        }
    }
}
