package app.control.gesture;

import b.b.a.k_2;

/**
 * Listener called when the fade spring animation finishes, used
 * to reset the swipe state.
 */
public class CollapseEndListener implements k_2.b_2 {
    public final LayoutReadyListener owner;

    public CollapseEndListener(LayoutReadyListener owner) {
        this.owner = owner;
    }

    /**
     * Sets swipeState back to STATE_RESET (0); the canceled flag and the end values are ignored.
     */
    @Override
    public void a(k_2 spring, boolean canceled, float value, float velocity) {
        owner.controller.swipeState = 0;
    }
}
