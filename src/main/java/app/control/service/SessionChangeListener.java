/*
 * Stores the new list of active media controllers on the remote controller service, then has it
 * refresh its active controller.
 */
package app.control.service;

import android.media.session.MediaController;
import android.media.session.MediaSessionManager;

import com.soltato.controlcenter.service.RemoteControllerService;

import java.util.List;

/**
 * Active session controller's change listener.
 */
public class SessionChangeListener implements MediaSessionManager.OnActiveSessionsChangedListener {
    public final RemoteControllerService service;

    public SessionChangeListener(RemoteControllerService service) {
        this.service = service;
    }

    @Override
    public void onActiveSessionsChanged(List<MediaController> controllers) {
        // Locking on this listener keeps two callbacks from interleaving the store and the
        // refresh.
        synchronized (this) {
            RemoteControllerService.setSessions(this.service, controllers);
            RemoteControllerService.refreshActiveController(this.service);
        }
    }
}
