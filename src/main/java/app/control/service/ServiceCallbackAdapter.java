package app.control.service;

import com.soltato.controlcenter.service.RemoteControllerService;

/**
 * Listener callback class handed to the remote controller service.
 */
public class ServiceCallbackAdapter implements RemoteControllerService.StateListener {
    /**
     * Keeps the connection reachable. No StateListener methods are overridden here.
     */
    public final ControlServiceConnection owner;

    public ServiceCallbackAdapter(ControlServiceConnection owner) {
        this.owner = owner;
    }
}
