package app.control.gesture;

import android.view.ViewTreeObserver;

import android.support.animation.DynamicAnimation;
import android.support.animation.SpringAnimation;
import android.support.animation.SpringForce;
import android.view.View;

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

        // The four spring fields stay null until this runs, and DragTouchListener dereferences
        // translateSpring, alphaSpring and scaleYSpring on every touch.
        controller.translateSpring = spring(controller.contentView, DynamicAnimation.Y, controller.contentView.getY(), 1500f, 1.0F);
        controller.alphaSpring = spring(controller.contentView, DynamicAnimation.ALPHA, 1.0F, 1500f, 1.0F);
        controller.scaleXSpring = spring(controller.contentView, DynamicAnimation.SCALE_X, 1.0F, 1500f, 1.0F);
        controller.scaleYSpring = spring(controller.contentView, DynamicAnimation.SCALE_Y, 1.0F, 1500f, 1.0F);

        // These listeners do not override equals, so addEndListener's contains check compares
        // identity against a freshly created object. scaleYSpring gets no end listener.
        controller.scaleXSpring.addEndListener(new CollapseEndListener(this));
        controller.alphaSpring.addEndListener(new ExpandEndListener(this));
        controller.translateSpring.addEndListener(new ResetEndListener(this));
    }

    /** A spring on property of view, at rest at finalPosition. */
    private static SpringAnimation spring(View view, DynamicAnimation.ViewProperty property, float finalPosition,
                                          float stiffness, float dampingRatio) {
        return new SpringAnimation(view, property)
                .setSpring(new SpringForce(finalPosition).setStiffness(stiffness).setDampingRatio(dampingRatio));
    }
}
