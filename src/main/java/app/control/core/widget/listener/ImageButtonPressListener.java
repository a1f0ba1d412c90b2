package app.control.core.widget.listener;

import com.soltato.controlcenter.widget.scaleanimation.ImageButtonScaleOnClick;

import app.control.gesture.callback.PressListener;

/**
 * Passes the presses of a ImageButtonScaleOnClick on to its custom touch listener while it can be touched.
 */
public class ImageButtonPressListener implements PressListener {
    public final ImageButtonScaleOnClick button;

    public ImageButtonPressListener(ImageButtonScaleOnClick button) {
        this.button = button;
    }

    @Override
    public void onReleased(boolean used) {
        if (button.touchListener != null && button.canTouch) button.touchListener.onReleased(used);
    }

    @Override
    public void onStart() {
        if (button.touchListener != null && button.canTouch) button.touchListener.onStart();
    }
}
