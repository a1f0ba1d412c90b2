/*
 * Copies gesture progress into the control center view's alpha. On finish it hides the control
 * center, but only when overlayOnly is true.
 */
package app.control.service;

import com.soltato.controlcenter.service.ControlService;

import app.control.gesture.callback.ProgressListener;

public class ControlAlphaListener implements ProgressListener {
    public final ControlService service;

    public ControlAlphaListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onProgress(float value) {
        ControlService.getControlCenterView(service).setAlpha(value);
    }

    @Override
    public void onFinished(boolean overlayOnly) {
        if (overlayOnly)
            ControlService.hideControlCenter(service);
    }
}
