package app.control;

import app.control.gesture.callback.PressListener;

/**
 * Switches do not disturb through the service; the button follows only when the filter was applied.
 */
public class DndListener implements PressListener {
    public final ControlCenterView view;

    public DndListener(ControlCenterView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onReleased(boolean used) {
        boolean on = !view.disturbButton.isSelected();
        if (ControlCenterView.getPanelListener(view) != null
                && ControlCenterView.getPanelListener(view).onDisturbChanged(on)) {
            view.setDisturbSelected(on);
        }
    }
}
