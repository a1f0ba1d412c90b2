package app.control.service;

import com.soltato.controlcenter.service.ControlService;

import app.control.ControlCenterView;

/**
 * Callback adapter handed to the control center's panel.
 */
public class ActionCallbackAdapter implements ControlCenterView.PanelListener {
    /**
     * Holds the service. No PanelListener methods are overridden here.
     */
    public final ControlService service;

    public ActionCallbackAdapter(ControlService service) {
        this.service = service;
    }
}
