package app.control.service;

import com.soltato.controlcenter.service.RemoteControllerService;

/**
 * Task that pushes the client updates and then removes
 * itself from the service's handler.
 */
public class PollTask implements Runnable {
    public final RemoteControllerService service;

    public PollTask(RemoteControllerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        RemoteControllerService.dispatchState(this.service);

        // Also drops any further queued posts of this same runnable, so pending posts collapse
        // into this single run.
        RemoteControllerService.getHandler(this.service).removeCallbacks(this);
    }
}
