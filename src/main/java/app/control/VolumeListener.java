/*
 * Links the volume slider to the music volume. Touch start and stop animate the volume panel, and
 * each user drag step sets the stream volume and stores the slider value on the view.
 */
package app.control;

import android.media.AudioManager;

import app.control.slider.SliderListener;
import app.control.slider.SliderView;

/**
 * Maps the 0..100 volume slider onto the music stream volume.
 */
public class VolumeListener implements SliderListener {
    public final ControlCenterView view;

    public VolumeListener(ControlCenterView view) {
        this.view = view;
    }

    @Override
    public void onStopTrackingTouch(SliderView v) {
        ControlCenterView.getVolumePanel(view).animateRelease();
    }

    @Override
    public void onStartTrackingTouch(SliderView v) {
        ControlCenterView.getVolumePanel(view).animatePress();
    }

    @Override
    public void onProgressChanged(SliderView p, boolean fromTouch, int progress) {
        // Only user drags write the volume, as in BrightnessSliderListener.
        if (fromTouch) {
            AudioManager audioManager = ControlCenterView.getAudioHelper(view).audioManager;
            // Integer scaling truncates: with a maximum of 15, progress 50 gives 50*15/100 = 7.
            // Flags 0 shows no system volume panel.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    progress * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100, 0);
            view.setVolume(progress);
        }
    }
}
