package app.control.core.widget.listener;

import com.soltato.controlcenter.widget.scaleanimation.RelaytiveLayoutScaleOnClick;

import app.control.gesture.callback.PressListener;

/**
 * Passes the presses of a RelaytiveLayoutScaleOnClick on to its custom touch listener while it can be touched.
 */
public class RelaytiveLayoutPressListener implements PressListener {
    public final RelaytiveLayoutScaleOnClick layout;

    public RelaytiveLayoutPressListener(RelaytiveLayoutScaleOnClick layout) {
        this.layout = layout;
    }

    @Override
    public void onReleased(boolean used) {
        if (layout.touchListener != null && layout.canTouch) layout.touchListener.onReleased(used);
    }

    @Override
    public void onStart() {
        if (layout.touchListener != null && layout.canTouch) layout.touchListener.onStart();
    }
}
