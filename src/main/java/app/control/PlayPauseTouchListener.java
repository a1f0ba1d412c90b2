/*
 * Sends the play/pause action, code 0, to the view's music listener when the button is released.
 * If the listener service is not enabled for the host context, it shows the suggestion message
 * instead. The message check comes first, so the suggestion appears even after release() has
 * cleared the listener.
 */
package app.control;

import com.soltato.controlcenter.R;
import com.soltato.controlcenter.service.RemoteControllerService;

import app.control.gesture.callback.PressListener;

public class PlayPauseTouchListener implements PressListener {
    public final ControlCenterView view;

    public PlayPauseTouchListener(ControlCenterView view) {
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
        // Only a non-null music listener receives the action; otherwise the press ends silently.
        if (ControlCenterView.getMusicListener(view) != null) {
            ControlCenterView.getMusicListener(view)
                    .onMenuAction(0);
        }
    }
}
