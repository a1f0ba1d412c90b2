package app.control.gesture;

import b.b.a.k_2;

/**
 * Listener called when the translate spring animation finishes, used
 * to reset the swipe state.
 */
public class ResetEndListener implements k_2.b_2 {
    public final LayoutReadyListener owner;

    public ResetEndListener(LayoutReadyListener owner) {
        this.owner = owner;
    }

    /**
     * Sets swipeState to STATE_RESET (0) without checking canceled, so every end clears the
     * gesture.
     */
    @Override
    public void a(k_2 spring, boolean canceled, float value, float velocity) {
        owner.controller.swipeState = 0;
    }

}
