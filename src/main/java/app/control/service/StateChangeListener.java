package app.control.service;

import com.soltato.controlcenter.service.ControlService;

import app.control.ControlCenterView;

/**
 * Simple listener interface used as a bridge to receive
 * changes to the control's current view state.
 */
public class StateChangeListener implements ControlCenterView.StateListener {
    /**
     * Holds the service, which owns the torch.
     */
    public final ControlService service;

    public StateChangeListener(ControlService service){
        this.service = service;
    }

    @Override
    public void onTorchChanged(boolean on) {
        ControlService.switchTorch(service, on);
    }
}
