/*
 * Shows a short message naming the ringer mode each time the ringer button reports a change.
 */
package app.control;

import android.media.AudioManager;

import com.soltato.controlcenter.R;
import com.soltato.controlcenter.widget.scaleanimation.DeviceModeButtonScaleOnClick;

/**
 * Tells the user the ringer mode the ringer button switched to.
 */
public class RingtoneModeListener implements DeviceModeButtonScaleOnClick.RingtoneModeListener {
    public final ControlCenterView view;

    public RingtoneModeListener(ControlCenterView view) {
        this.view = view;
    }

    @Override
    public void onRingtoneModeChanged(int ringerMode) {
        // RINGER_MODE_VIBRATE shows the vibrate text; every other mode, silent included, shows the
        // sound text.
        view.showMessage(ControlCenterView.getHostContext(view).getString(
                ringerMode == AudioManager.RINGER_MODE_VIBRATE ? R.string.ringer_mode_vibrate : R.string.ringer_mode_sound));
    }
}
