/*
 * Forwards media-controller events into RemoteControllerService. Metadata updates copy the title,
 * artist and artwork, and playback-state updates store the new state. Both then reschedule the
 * service's progress runnable on its handler. Removing the pending runnable before posting means
 * these calls keep at most one copy queued, so a burst of events gives a single refresh 200 ms
 * after the last one.
 */
package app.control.service;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;

import com.soltato.controlcenter.service.RemoteControllerService;

public class MediaSessionCallback extends MediaController.Callback {
    public final RemoteControllerService service;

    public MediaSessionCallback(RemoteControllerService service) {
        this.service = service;
    }

    @Override
    public void onMetadataChanged(MediaMetadata metadata) {
        // Null metadata is ignored entirely, so the previous track fields and the progress
        // schedule stay as they were.
        if (metadata != null) {
            RemoteControllerService.setTitle(service, metadata.getString(MediaMetadata.METADATA_KEY_TITLE));
            RemoteControllerService.setArtist(service, metadata.getString(MediaMetadata.METADATA_KEY_ARTIST));
            RemoteControllerService.setArtwork(service, metadata.getBitmap(MediaMetadata.METADATA_KEY_ART));

            RemoteControllerService.getHandler(service).removeCallbacks(RemoteControllerService.getProgressRunnable(service));
            RemoteControllerService.getHandler(service).postDelayed(RemoteControllerService.getProgressRunnable(service), 200);
        }
    }

    @Override
    public void onPlaybackStateChanged(PlaybackState state) {
        super.onPlaybackStateChanged(state);

        // Unlike metadata, the state is passed on even when it is null.
        RemoteControllerService.setPlaybackState(service, state);

        RemoteControllerService.getHandler(service).removeCallbacks(RemoteControllerService.getProgressRunnable(service));
        RemoteControllerService.getHandler(service).postDelayed(RemoteControllerService.getProgressRunnable(service), 200);
    }
}
