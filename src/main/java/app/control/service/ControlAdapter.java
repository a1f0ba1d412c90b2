package app.control.service;

import android.content.Intent;
import android.provider.Settings;

import com.soltato.controlcenter.service.ControlService;

import app.control.ControlCenterView;

public class ControlAdapter implements ControlCenterView.AirplaneModeListener {
    /**
     * Holds the service. Apps cannot write the airplane-mode setting, so its settings screen opens.
     */
    public final ControlService service;

    public ControlAdapter(ControlService service) {
        this.service = service;
    }

    @Override
    public void onAirplaneModeClicked() {
        service.startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
