/*
 * Ties the vertical brightness seek bar to the system brightness setting. Touch start and stop run
 * the panel's press and release animations, and each touch-driven change writes the new level and
 * refreshes the icon.
 */
package app.control;

import android.provider.Settings;

import app.control.slider.SliderListener;
import app.control.slider.SliderView;

public class BrightnessSliderListener implements SliderListener {
    public final ControlCenterView view;

    public BrightnessSliderListener(ControlCenterView view) {
        this.view = view;
    }

    @Override
    public void onStopTrackingTouch(SliderView v) {
        ControlCenterView.getBrightnessPanel(view).animateRelease();
    }

    @Override
    public void onStartTrackingTouch(SliderView v) {
        ControlCenterView.getBrightnessPanel(view).animatePress();
    }

    @Override
    public void onProgressChanged(SliderView p, boolean fromTouch, int progress) {
        if (fromTouch) {
            // Converts the 0–100 bar to the 0–255 setting with integer math: 60 becomes 153 and
            // 100 becomes 255. Progress set from code has fromTouch false and is not written back.
            Settings.System.putInt(ControlCenterView.getHostContext(view).getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, progress * 255 / 100);
            ControlCenterView.applyBrightness(view, progress);
        }
    }
}
