/*
 * Sends the previous-track action, code 2, to the view's music listener when the button is
 * released. If the listener service is not enabled for the host context, it shows a suggestion
 * message and sends nothing. After release() the music listener is null, so the press does
 * nothing.
 */
package app.control;

import com.soltato.controlcenter.R;
import com.soltato.controlcenter.service.RemoteControllerService;

import app.control.gesture.callback.PressListener;

public class PreviousTrackTouchListener implements PressListener {
    public final ControlCenterView view;

    public PreviousTrackTouchListener(ControlCenterView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onReleased(boolean used) {
        if (!RemoteControllerService
                .isListenerEnabled(ControlCenterView.getHostContext(view))) {
            view.showMessage(ControlCenterView.getHostContext(view).getString(
                    R.string.music_service_suggestion));
            return;
        }
        // The guard skips the call once release() has cleared the music listener.
        if (ControlCenterView.getMusicListener(view) != null) {
            ControlCenterView.getMusicListener(view)
                    .onMenuAction(2);
        }
    }
}
