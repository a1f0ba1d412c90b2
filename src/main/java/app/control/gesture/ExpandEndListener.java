package app.control.gesture;

import android.support.animation.DynamicAnimation;

/**
 * Listener called when the alpha spring animation finishes, used
 * to report full progress to the dismiss listener.
 */
public class ExpandEndListener implements DynamicAnimation.OnAnimationEndListener {
    public final LayoutReadyListener owner;

    public ExpandEndListener(LayoutReadyListener owner) {
        this.owner = owner;
    }

    /**
     * Reports full progress of 1 whatever the end values were, and does nothing when no dismiss
     * listener is attached.
     */
    @Override
    public void onAnimationEnd(DynamicAnimation spring, boolean canceled, float value, float velocity) {
        if (owner.controller.dismissListener != null)
            owner.controller.dismissListener.onProgress(1f);
    }
}
