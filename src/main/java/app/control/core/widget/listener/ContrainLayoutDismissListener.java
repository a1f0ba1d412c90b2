/*
 * Forwards drag-to-dismiss progress and the final outcome from a layout to the listener stored on
 * that layout. The listener is checked for null on every call, so events that arrive before one is
 * set are dropped.
 */
package app.control.core.widget.listener;

import com.soltato.controlcenter.widget.scaleanimation.ContrainLayoutDragToDismiss;

import app.control.gesture.callback.ProgressListener;

/**
 * Passes the drag-to-dismiss progress of a ContrainLayoutDragToDismiss on to its drag listener.
 */
public class ContrainLayoutDismissListener implements ProgressListener {
    public final ContrainLayoutDragToDismiss layout;

    public ContrainLayoutDismissListener(ContrainLayoutDragToDismiss layout) {
        this.layout = layout;
    }

    @Override
    public void onProgress(float value) {
        // The listener is read at call time, so replacing layout.dragListener takes effect on the
        // next event.
        if (layout.dragListener != null) layout.dragListener.onProgress(value);
    }

    @Override
    public void onFinished(boolean overlayOnly) {
        if (layout.dragListener != null) layout.dragListener.onFinished(overlayOnly);
    }
}
