/*
 * Moves and fades the content view as the gesture view is dragged vertically, then lets the
 * springs from LayoutReadyListener settle it. All state lives on the shared SwipeController. A
 * down event stores the start point. Each move recomputes dragDelta and sets swipeState, and up or
 * cancel reads that state to choose the springs. The springs' end listeners set swipeState back to
 * 0.
 */
package app.control.gesture;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener used to keep track of the panels
 * drag alongside triggering animations.
 */
public class DragTouchListener implements View.OnTouchListener {
    /** A collapse drag dismisses once it exceeds this fraction of the view height. */
    private static final int DRAG_FACTOR = 5;

    public final SwipeController controller;

    public DragTouchListener(SwipeController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stopping every spring first keeps a settle that is still running from fighting
                // the finger.
                controller.translateSpring.cancel();
                controller.alphaSpring.cancel();
                controller.scaleYSpring.cancel();
                controller.scaleXSpring.cancel();

                // This is the gap between the view's top and the finger, so a later y of rawY plus
                // this offset keeps the view at the same distance from the finger.
                controller.touchOffset = controller.contentView.getY()
                        - event.getRawY();
                controller.touchStartY = event.getRawY();
                controller.dragDelta = 0f;
                controller.contentView.setPivotY(0.5F);
                break;
            case MotionEvent.ACTION_MOVE:
                controller.dragDelta = event.getRawY()
                        - controller.touchStartY;

                if (controller.dragDelta > 0f) {
                    controller.swipeState = SwipeController.STATE_RELEASE;
                    // A downward drag stretches over 1.5 view heights. With a height of 400 and a
                    // delta of 30, progress is 0.05, giving scaleX 0.95 and scaleY 1.05. scaleX
                    // stops at 0.9 from a delta of 60, and scaleY stops at 1.2 from 120.
                    float progress = controller.dragDelta / (controller.contentView.getHeight() * 1.5F);
                    float scaleX = Math.max(1 - progress, 0.9f);
                    float scaleY = Math.min((controller.dragDelta / (controller.contentView.getHeight() * 1.5F)) + 1, 1.2f);

                    // Pivot 0 anchors the stretch at the view's top edge.
                    controller.contentView.setPivotY(0);
                    controller.contentView
                            .animate()
                            .scaleX(scaleX)
                            .scaleY(scaleY)
                            .setDuration(0)
                            .start();
                } else if (controller.dragDelta < 0f) {
                    controller.swipeState = SwipeController.STATE_COLLAPSE;
                    // The fade doubles the drag against the height: with a height of 400, a delta
                    // of -100 gives alpha 0.5 and -200 gives 0.
                    float alpha = 1 - (Math.abs(controller.dragDelta * 2) / controller.contentView.getHeight());
                    controller.contentView
                            .animate()
                            .x(controller.contentView.getX())
                            .y(event.getRawY() + controller.touchOffset)
                            .alpha(alpha)
                            .setDuration(0)
                            .start();

                    if (controller.dismissListener != null)
                        controller.dismissListener.onProgress(alpha);
                } else {
                    controller.swipeState = SwipeController.STATE_RESET;
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                controller.contentView.setPivotY(0.5F);
                if (controller.swipeState == SwipeController.STATE_RELEASE) {
                    controller.scaleXSpring.start();
                    controller.scaleYSpring.start();
                    controller.translateSpring.start();
                } else if (controller.swipeState == SwipeController.STATE_COLLAPSE) {

                    // Both operands are ints, so this is integer division: a height of 402 gives a
                    // threshold of 80 pixels. Only the dismiss report depends on it, since both
                    // branches start the same springs.
                    if (Math.abs(controller.dragDelta) >= (controller.contentView.getHeight() / DRAG_FACTOR)) {
                        if (controller.dismissListener != null)
                            controller.dismissListener.onFinished(true);
                        controller.translateSpring.start();
                        controller.alphaSpring.start();
                    } else {
                        controller.translateSpring.start();
                        controller.alphaSpring.start();
                    }
                }
                break;
        }
        // Consuming every event keeps the move and up events of a touch coming to this listener
        // after its down.
        return true;
    }
}
