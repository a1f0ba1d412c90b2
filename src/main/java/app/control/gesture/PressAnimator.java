/*
 * Scales a view up while it is touched and back to 1 on release, using 50 ms linear animations.
 * TouchPressListener, installed by the constructor, calls both methods, and pressListener hears
 * each press start.
 */
package app.control.gesture;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;

import app.control.gesture.callback.PressListener;

/**
 * Animator used to control the animations when the
 * target views are pressed/touched down.
 */
public class PressAnimator {
    public PressListener pressListener;

    public ViewPropertyAnimator animator;

    public float pressScale = 1.1f;

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor installs it, replacing any touch listener the view had.
     */
    public View.OnTouchListener touchListener = new TouchPressListener(this);

    public View targetView;

    public PressAnimator(View targetView, float pressScale) {
        this.pressScale = pressScale;
        this.targetView = targetView;

        this.targetView.setOnTouchListener(this.touchListener);
    }

    public void animateRelease() {
        this.animator = this.targetView.animate().scaleX(1f).scaleY(1f);
        this.animator
                .setDuration(50)
                .setInterpolator(new LinearInterpolator());
        this.animator.start();
    }

    public void animatePress() {
        if (this.pressListener != null)
            this.pressListener.onStart();

        this.animator = this.targetView.animate().scaleX(this.pressScale).scaleY(this.pressScale);
        this.animator
                .setDuration(50)
                .setInterpolator(new LinearInterpolator());
        this.animator.start();
    }
}
