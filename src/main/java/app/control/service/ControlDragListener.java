/*
 * Opens the control center and moves it with the finger during drags from the configured pad edge.
 * A down event stores the start point and readies one reused VelocityTracker. Each move feeds the
 * tracker, positions the layout, sets alpha for the edge and stores the travel from the start. Up
 * or cancel then hides or resets the panel using the last computed velocity. The edge preference
 * is read on every event.
 */
package app.control.service;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.soltato.controlcenter.service.ControlService;

/**
 * Control's drag listener, used to fire actions onto the panel
 * according to the panel's current state/position.
 */
public class ControlDragListener implements View.OnTouchListener {

    /**
     * Values returned by getPadEdge(). Any other value means the panel is pulled vertically from the
     * bottom.
     */
    private static final int SETTINGS_SIDE_LEFT = 1;
    private static final int SETTINGS_SIDE_RIGHT = 2;

    public final ControlService service;

    public ControlDragListener(ControlService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int side = ControlService.getPreferences(this.service).getPadEdge();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                ControlService.setDownX(this.service, event.getRawX());
                ControlService.setDownY(this.service, event.getRawY());

                // The tracker is obtained once, then cleared for each new gesture rather than
                // obtained again.
                if (ControlService.getVelocityTracker(this.service) == null) {
                    ControlService.setVelocityTracker(this.service, VelocityTracker.obtain());
                } else
                    ControlService.getVelocityTracker(this.service).clear();

                ControlService.getVelocityTracker(this.service).addMovement(event);

                return true;
            }

            case MotionEvent.ACTION_MOVE:
                ControlService.getVelocityTracker(this.service).addMovement(event);
                if (side == SETTINGS_SIDE_LEFT || side == SETTINGS_SIDE_RIGHT) {
                    // For a side edge, the value stored through setVelocityY is the horizontal
                    // travel from the down point in pixels, not a speed.
                    ControlService.setVelocityY(this.service, Math.abs(ControlService.getDownX(this.service) - event.getRawX()));

                    if (ControlService.isVisible(this.service)) {
                        if (side == SETTINGS_SIDE_LEFT) {
                            // Left edge: the layout sits one screen width left of the finger. With
                            // a width of 1080 and rawX 540, x is -540 and alpha is 0.5.
                            ControlService.getControlCenterLayout(this.service).animate().x(event.getRawX() - ControlService.getScreenWidth(this.service))
                                    .y(ControlService.getControlCenterLayout(this.service).getY())
                                    .setDuration(0).start();

                            ControlService.getControlCenterView(this.service).setAlpha(event.getRawX() / ControlService.getScreenWidth(this.service));
                        } else {
                            ControlService.getControlCenterLayout(this.service).animate().x(event.getRawX())
                                    .y(ControlService.getControlCenterLayout(this.service).getY())
                                    .setDuration(0).start();

                            // Right edge: the layout's left side is at the finger, so rawX 270 on
                            // a width of 1080 gives alpha 0.75.
                            ControlService.getControlCenterView(this.service).setAlpha((ControlService.getScreenWidth(this.service) - event.getRawX()) / ControlService.getScreenWidth(this.service));
                        }
                    }
                } else {
                    if (ControlService.isVisible(this.service)) {
                        ControlService.getControlCenterLayout(this.service).animate().x(ControlService.getControlCenterLayout(this.service).getX())
                                .y(event.getRawY())
                                .setDuration(0).start();

                        // Bottom edge: the layout's top follows the finger, so rawY 1440 on a
                        // height of 1920 gives alpha 0.25.
                        ControlService.getControlCenterView(this.service).setAlpha((ControlService.getScreenHeight(this.service) - event.getRawY()) / ControlService.getScreenHeight(this.service));
                    }

                    ControlService.setVelocityY(this.service, Math.abs(ControlService.getDownY(this.service) - event.getRawY()));
                }

                // The panel is shown once travel passes half the padding, for example more than 20
                // pixels with a padding of 40. This check repeats on every later move.
                if(ControlService.getVelocityY(this.service) > (ControlService.getPadding(this.service) * 0.5f)) {
                    ControlService.showControlCenter(this.service);
                }

                // Velocity is in pixels per second. It is computed on each move but not on up, so
                // the release decision uses the velocity as of the last move.
                ControlService.getVelocityTracker(this.service).computeCurrentVelocity(1000);

                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (side == SETTINGS_SIDE_LEFT) {
                    // A left panel hides when it is not visible or is moving left, toward its
                    // edge; otherwise resetControlCenterPosition runs.
                    if (!ControlService.isVisible(this.service) || ControlService.getVelocityTracker(this.service).getXVelocity() < 0) {
                        ControlService.hideControlCenter(this.service);
                    } else {
                        ControlService.resetControlCenterPosition(this.service);
                    }
                } else if (side == SETTINGS_SIDE_RIGHT) {
                    // This mirrors the left case: moving right hides the panel.
                    if (!ControlService.isVisible(this.service) || ControlService.getVelocityTracker(this.service).getXVelocity() > 0) {
                        ControlService.hideControlCenter(this.service);
                    } else {
                        ControlService.resetControlCenterPosition(this.service);
                    }
                } else {
                    // From the bottom edge, downward speed hides the panel.
                    if (!ControlService.isVisible(this.service) || ControlService.getVelocityTracker(this.service).getYVelocity() > 0) {
                        ControlService.hideControlCenter(this.service);
                    } else {
                        ControlService.resetControlCenterPosition(this.service);
                    }
                }

                ControlService.getVelocityTracker(this.service).clear();
                return true;
        }

        return true;
    }
}
