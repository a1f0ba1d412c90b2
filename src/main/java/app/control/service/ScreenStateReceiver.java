package app.control.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.soltato.controlcenter.service.ControlService;

/**
 * Screen state receiver, used to react to the screen turning on or off
 * and to the request for hiding the control center.
 */
public class ScreenStateReceiver extends BroadcastReceiver {
    public final ControlService service;

    public ScreenStateReceiver(ControlService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction() must be non-null here, or equals throws.
        if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            // On screen-on, the gesture is reattached only when the feature is enabled in
            // preferences.
            if(ControlService.getPreferences(this.service).isActive()){
                ControlService.attachGesturePad(this.service);
            }
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            // Screen-off tears down in order: torch, camera controller, panel, then gesture. The
            // hide action below does the same but keeps the gesture attached.
            if(ControlService.getCameraController(this.service) != null){
                ControlService.switchTorch(this.service, false);

                ControlService.getCameraController(this.service).unregister();
                ControlService.getCameraController(this.service).close();
            }

            if (ControlService.isVisible(this.service)) {
                ControlService.hideControlCenter(this.service);
            }

            // Detached unconditionally, whether or not it was attached.
            ControlService.detachGesturePad(this.service);
        } else if (intent.getAction().equals("com.soltato.controlcenter.service.ACTION_HIDE_CONTROL")) {
            if(ControlService.getCameraController(this.service) != null){
                ControlService.switchTorch(this.service, false);

                ControlService.getCameraController(this.service).unregister();
                ControlService.getCameraController(this.service).close();
            }

            if (ControlService.isVisible(this.service)) {
                ControlService.hideControlCenter(this.service);
            }
        }
    }
}
