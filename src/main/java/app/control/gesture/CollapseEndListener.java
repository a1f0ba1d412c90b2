package app.control.gesture;

import android.support.animation.DynamicAnimation;

/**
 * Listener called when the scale-X spring animation finishes, used
 * to reset the swipe state.
 */
public class CollapseEndListener implements DynamicAnimation.OnAnimationEndListener {
    public final LayoutReadyListener owner;

    public CollapseEndListener(LayoutReadyListener owner) {
        this.owner = owner;
    }

    /**
     * Sets swipeState back to STATE_RESET (0); the canceled flag and the end values are ignored.
     */
    @Override
    public void onAnimationEnd(DynamicAnimation spring, boolean canceled, float value, float velocity) {
        owner.controller.swipeState = 0;
    }
}
