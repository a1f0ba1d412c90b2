package app.control.gesture;

import android.support.animation.DynamicAnimation;

/**
 * Listener called when the translate spring animation finishes, used
 * to reset the swipe state.
 */
public class ResetEndListener implements DynamicAnimation.OnAnimationEndListener {
    public final LayoutReadyListener owner;

    public ResetEndListener(LayoutReadyListener owner) {
        this.owner = owner;
    }

    /**
     * Sets swipeState to STATE_RESET (0) without checking canceled, so every end clears the
     * gesture.
     */
    @Override
    public void onAnimationEnd(DynamicAnimation spring, boolean canceled, float value, float velocity) {
        owner.controller.swipeState = 0;
    }

}
