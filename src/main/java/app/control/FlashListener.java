package app.control;

import app.control.gesture.callback.PressListener;

/**
 * Switches the torch button and has the service turn the torch on or off.
 */
public class FlashListener implements PressListener {
    public final ControlCenterView view;

    public FlashListener(ControlCenterView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onReleased(boolean used) {
        boolean on = !view.torchButton.isSelected();
        view.setTorch(on);
        if (ControlCenterView.getStateListener(view) != null) {
            ControlCenterView.getStateListener(view).onTorchChanged(on);
        }
    }
}
