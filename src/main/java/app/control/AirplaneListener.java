package app.control;

import app.control.gesture.callback.PressListener;

/**
 * Hands the airplane-mode button to the service, which owns what it opens.
 */
public class AirplaneListener implements PressListener {
    public final ControlCenterView view;

    public AirplaneListener(ControlCenterView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onReleased(boolean used) {
        if (ControlCenterView.getAirplaneModeListener(view) != null) {
            ControlCenterView.getAirplaneModeListener(view).onAirplaneModeClicked();
        }
    }
}
