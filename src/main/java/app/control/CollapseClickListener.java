/*
 * Handles the collapse button by calling onFinished(true) on the view's drag listener. That
 * listener is null until setOnCustomDragListener runs and again after release(), so the call is
 * guarded.
 */
package app.control;

import android.view.View;

public class CollapseClickListener implements View.OnClickListener {
    public final ControlCenterView view;

    public CollapseClickListener(ControlCenterView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (ControlCenterView.getDragListener(view) != null) {
            ControlCenterView.getDragListener(view).onFinished(true);
        }
    }
}
