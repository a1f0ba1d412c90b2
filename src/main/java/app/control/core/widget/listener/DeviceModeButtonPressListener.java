package app.control.core.widget.listener;

import android.media.AudioManager;

import com.soltato.controlcenter.widget.scaleanimation.DeviceModeButtonScaleOnClick;

import app.control.gesture.callback.PressListener;

/**
 * Switches the ringer between vibrate (ring volume 0) and sound on release, then refreshes the
 * button and tells its ringtone mode listener.
 */
public class DeviceModeButtonPressListener implements PressListener {
    public final DeviceModeButtonScaleOnClick button;

    public DeviceModeButtonPressListener(DeviceModeButtonScaleOnClick button) {
        this.button = button;
    }

    @Override
    public void onReleased(boolean used) {
        AudioManager audioManager = button.audioManager;
        boolean vibrate = audioManager.getStreamVolume(AudioManager.STREAM_RING) != 0;
        int mode = vibrate ? AudioManager.RINGER_MODE_VIBRATE : AudioManager.RINGER_MODE_NORMAL;
        audioManager.setRingerMode(mode);
        // The button shows vibrate by a ring volume of 0, so the volume follows the mode.
        if (vibrate || audioManager.getStreamVolume(AudioManager.STREAM_RING) == 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_RING,
                    vibrate ? 0 : audioManager.getStreamMaxVolume(AudioManager.STREAM_RING) / 2, 0);
        }
        button.updateIcon();
        if (button.ringtoneModeListener != null) button.ringtoneModeListener.onRingtoneModeChanged(mode);
    }

    @Override
    public void onStart() {
    }
}
