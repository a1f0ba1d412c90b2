/*
 * Refreshes the control center's rotation state on each observed change, but only while the panel
 * is visible and the control center exists.
 */
package app.control.service;

import android.database.ContentObserver;
import android.os.Handler;

import com.soltato.controlcenter.service.ControlService;

/**
 * Content observer that refreshes the control center's
 * rotation state when the observed content changes.
 */
public class RotationObserver extends ContentObserver {
    public final ControlService service;

    public RotationObserver(ControlService service, Handler handler) {
        // The handler passed to the superclass decides which thread onChange runs on.
        super(handler);
        this.service = service;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (ControlService.isVisible(this.service)) {
            if (ControlService.getControlCenter(this.service) != null) {
                ControlService.getControlCenter(this.service).refreshRotation();
            }
        }
    }
}
