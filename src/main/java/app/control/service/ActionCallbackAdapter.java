package app.control.service;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import app.device.AppScheduler;

import com.soltato.controlcenter.service.ControlService;

import app.control.ControlCenterView;

/**
 * Callback adapter handed to the control center's panel.
 */
public class ActionCallbackAdapter implements ControlCenterView.PanelListener {
    /**
     * Holds the service. Do not disturb goes through NotificationManager where it has the policy
     * API, else through the bound listener service.
     */
    public final ControlService service;

    public ActionCallbackAdapter(ControlService service) {
        this.service = service;
    }

    @Override
    public boolean onDisturbChanged(boolean enabled) {
        int filter = enabled ? NotificationManager.INTERRUPTION_FILTER_PRIORITY : NotificationManager.INTERRUPTION_FILTER_ALL;
        if (AppScheduler.hasNotificationPolicy(service)) {
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            if (!manager.isNotificationPolicyAccessGranted()) {
                // Access is granted by the user on this screen.
                service.startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return false;
            }
            manager.setInterruptionFilter(filter);
            return true;
        }
        if (!service.bound) return false;
        service.remoteService.setInterruptionFilter(filter);
        return true;
    }
}
