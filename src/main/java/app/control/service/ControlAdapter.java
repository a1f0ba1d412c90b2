package app.control.service;

import com.soltato.controlcenter.service.ControlService;

import app.control.ControlCenterView;

public class ControlAdapter implements ControlCenterView.AirplaneModeListener {
    /**
     * Holds the service. No AirplaneModeListener methods are overridden here.
     */
    public final ControlService service;

    public ControlAdapter(ControlService service) {
        this.service = service;
    }
}
