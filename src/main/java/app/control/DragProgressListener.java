/*
 * Relays each progress and finish event of a ProgressListener to the drag listener
 * ControlCenterView holds for the given view.
 */
package app.control;

import app.control.gesture.callback.ProgressListener;

/**
 * Passes the panel's drag-to-dismiss progress on to the view's drag listener (the service).
 */
public class DragProgressListener implements ProgressListener {
    public final ControlCenterView view;

    public DragProgressListener(ControlCenterView view) {
        this.view = view;
    }

    @Override
    public void onProgress(float value) {
        // The listener is looked up on every event, so one set or cleared later takes effect at
        // once; with none set the event is dropped, not kept.
        if (ControlCenterView.getDragListener(view) != null) {
            ControlCenterView.getDragListener(view).onProgress(value);
        }
    }

    @Override
    public void onFinished(boolean overlayOnly) {
        // overlayOnly is passed through unchanged.
        if (ControlCenterView.getDragListener(view) != null) {
            ControlCenterView.getDragListener(view).onFinished(overlayOnly);
        }
    }
}
