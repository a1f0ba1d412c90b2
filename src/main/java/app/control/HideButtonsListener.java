package app.control;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End of the fade to the time-out chooser: the faded-out buttons stop taking touches.
 */
public class HideButtonsListener extends AnimatorListenerAdapter {
    public final ControlCenterView view;

    public HideButtonsListener(ControlCenterView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ControlCenterView.getDragLayout(view).setVisibility(View.INVISIBLE);
    }
}
