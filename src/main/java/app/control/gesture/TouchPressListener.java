/*
 * Maps touch actions on the pressed view onto PressAnimator: down and move press it, while up and
 * cancel release it.
 */
package app.control.gesture;

import android.view.MotionEvent;
import android.view.View;

/**
 * Simple listener used to bridge the touch events into
 * the controller with a simple interface.
 */
public class TouchPressListener implements View.OnTouchListener {
    public final PressAnimator pressController;

    public TouchPressListener(PressAnimator pressController) {
        this.pressController = pressController;
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN
                || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            // This also runs on every move, so onStart fires many times during one touch.
            pressController.animatePress();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP
                || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            pressController.animateRelease();

            // Only a real up reports onReleased(true); a cancel releases the animation without
            // telling the listener.
            if (pressController.pressListener != null)
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                    pressController.pressListener.onReleased(true);
        }

        return true;
    }
}
