/*
 * On release of the time-out button, asks the control center view to show its time-out screen. The
 * press start and the used flag are ignored.
 */
package app.control;

import app.control.gesture.callback.PressListener;

/**
 * Screen time-out button: fades the time-out chooser in.
 */
public class TimeOutButtonListener implements PressListener {
    public final ControlCenterView view;

    public TimeOutButtonListener(ControlCenterView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onReleased(boolean used) {
        ControlCenterView.showTimeOutScreen(view);
    }
}
