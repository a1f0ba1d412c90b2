package app.control.gesture;

import android.view.View;
import android.view.ViewTreeObserver;

import app.control.gesture.callback.ProgressListener;
import android.support.animation.SpringAnimation;

/**
 * Controller used to animate and control the different swipe
 * and drag gestures around multiple views and layouts.
 */
public class SwipeController {

    /**
     * Values of swipeState. The end listeners write the literal 0, which must stay equal to
     * STATE_RESET.
     */
    static final int STATE_RESET = 0;
    static final int STATE_COLLAPSE = 1;
    static final int STATE_RELEASE = 2;

    public View gestureView;
    public View contentView;

    public SpringAnimation scaleXSpring;

    public SpringAnimation translateSpring;

    public SpringAnimation alphaSpring;

    public SpringAnimation scaleYSpring;

    /**
     * Difference between contentView's Y and the raw touch Y at ACTION_DOWN.
     */
    public float touchOffset;

    public float touchStartY;

    /**
     * Signed raw-Y distance from touchStartY. Positive means the finger moved down.
     */
    public float dragDelta;

    public int swipeState;

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public View.OnTouchListener touchListener;

    public ProgressListener dismissListener;

    /**
     * Main constructor.
     *
     * @param gestureView used to control the drag gestures
     * @param contentView to be animated
     */
    public SwipeController(View gestureView, View contentView) {
        this.swipeState = STATE_RESET;
        this.layoutListener = new LayoutReadyListener(this);
        this.touchListener = new DragTouchListener(this);

        // With a null gestureView nothing is registered, and both view fields stay null.
        // contentView is stored without a null check.
        if (gestureView != null) {
            this.gestureView = gestureView;
            this.contentView = contentView;
            this.gestureView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);

            this.gestureView.setOnTouchListener(this.touchListener);
        }
    }

}
