package app.control.service;

import com.soltato.controlcenter.service.ControlService;

import app.control.ControlCenterView;

/**
 * Callback used to notify the controller about changes with
 * the current track's play or pause state.
 */
public class MenuActionListener implements ControlCenterView.MusicListener {

    public final ControlService service;

    public MenuActionListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onMenuAction(int action) {
        // Action codes: 0 plays or pauses, 1 skips to the next track, 2 to the previous.
        switch (action) {
            case 0:
                this.service.togglePlayback();
                break;
            case 1:
                this.service.skipNext();
                break;
            case 2:
                this.service.skipPrevious();
                break;
        }
    }
}
