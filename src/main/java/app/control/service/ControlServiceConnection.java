/*
 * Stores the bound remote controller service on ControlService. When the listener is enabled, it
 * also wires the service's listeners and registers its controllers. The bound flag marks whether
 * remoteService may be used.
 */
package app.control.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.soltato.controlcenter.service.ControlService;
import com.soltato.controlcenter.service.RemoteControllerService;

/**
 * Connection class used to bind to the remote controller
 * service and register its listeners.
 */
public class ControlServiceConnection implements ServiceConnection {
    public final ControlService service;

    public ControlServiceConnection(ControlService service) {
        this.service = service;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The cast works only with this LocalBinder type; any other binder throws
        // ClassCastException.
        RemoteControllerService.LocalBinder binder = (RemoteControllerService.LocalBinder) iBinder;
        this.service.remoteService = binder.outer;

        if (RemoteControllerService.isListenerEnabled(this.service)) {
            this.service.remoteService.setStateListener(new ServiceCallbackAdapter(this));
            this.service.remoteService.setClientUpdateListener(ControlService.getRemoteUpdateListener(this.service));
            this.service.remoteService.registerControllers();
            this.service.remoteService.onListenerConnected();
        }

        // This is set last in both paths, so remoteService is already stored when bound turns
        // true. ActionCallbackAdapter checks bound before calling remoteService.
        this.service.bound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // remoteService keeps its last value; only the flag changes.
        this.service.bound = false;
    }
}
