package app.control.gesture;

import android.view.ViewTreeObserver;

import b.b.a.k_2;
import b.b.k.a.D;

/**
 * Listener called when the target layout is ready, used
 * to append the initial springs onto the layout.
 */
public class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SwipeController controller;

    public LayoutReadyListener(SwipeController controller) {
        this.controller = controller;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so this setup runs only once, on the first layout pass of gestureView.
        controller.gestureView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        controller.contentView.getX();
        controller.contentView.getY();

        // The four spring fields stay null until this runs, and DragTouchListener dereferences
        // translateSpring, scaleSpring and settleSpring on every touch.
        controller.translateSpring = D.a(controller.contentView, k_2.f, controller.contentView.getY(), 1500f, 1.0F);
        controller.scaleSpring = D.a(controller.contentView, k_2.g, 1.0F, 1500f, 1.0F);
        controller.fadeSpring = D.a(controller.contentView, k_2.a, 1.0F, 1500f, 1.0F);
        controller.settleSpring = D.a(controller.contentView, k_2.b_4, 1.0F, 1500f, 1.0F);

        // These listeners do not override equals, so each contains check compares identity against
        // a freshly created object. settleSpring gets no end listener.
        CollapseEndListener collapseEnd = new CollapseEndListener(this);
        if (!controller.fadeSpring.r.contains(collapseEnd))
            controller.fadeSpring.r.add(collapseEnd);
        ExpandEndListener expandEnd = new ExpandEndListener(this);
        if (!controller.scaleSpring.r.contains(expandEnd))
            controller.scaleSpring.r.add(expandEnd);
        ResetEndListener resetEnd = new ResetEndListener(this);
        if (!controller.translateSpring.r.contains(resetEnd))
            controller.translateSpring.r.add(resetEnd);
    }
}
