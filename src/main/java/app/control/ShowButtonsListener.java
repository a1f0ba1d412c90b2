package app.control;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End of the fade back to the buttons: the chooser goes away and the buttons take touches again.
 */
public class ShowButtonsListener extends AnimatorListenerAdapter {
    public final ControlCenterView view;

    public ShowButtonsListener(ControlCenterView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ControlCenterView.getTimeOutLayout(view).setVisibility(View.GONE);
        ControlCenterView.getDragLayout(view).setVisibility(View.VISIBLE);
    }
}
