/*
 * Copies updates from the RemoteController client into ControlService fields. On a metadata
 * change, it pushes the stored playback state, title, artist and artwork to the control center
 * when one exists. Playback state callbacks only store the state.
 */
package app.control.service;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.media.RemoteController;

import com.soltato.controlcenter.R;
import com.soltato.controlcenter.service.ControlService;

/**
 * Client used to interact back with the remote client
 * which might be playing music/audio through the device.
 */
public class RemoteClientListener implements RemoteController.OnClientUpdateListener {
    public final ControlService service;

    public RemoteClientListener(ControlService service) {
        this.service = service;
    }

    @Override
    public void onClientChange(boolean clearing) {
        // A clearing call is recorded as stopped, and any other client change as playing.
        if (clearing)
            ControlService.setPlaybackState(this.service, RemoteControlClient.PLAYSTATE_STOPPED);
        else
            ControlService.setPlaybackState(this.service, RemoteControlClient.PLAYSTATE_PLAYING);
    }

    @Override
    public void onClientMetadataUpdate(RemoteController.MetadataEditor metadata) {
        ControlService.setTrackTitle(this.service, null);

        // A missing title or artist key reads as null.
        ControlService.setTrackTitle(this.service, metadata.getString(MediaMetadataRetriever.METADATA_KEY_TITLE, null));

        ControlService.setTrackArtist(this.service, metadata.getString(MediaMetadataRetriever.METADATA_KEY_ARTIST, null));
        // The fallback artwork is decoded from the app drawable on every update, even when the
        // metadata holds artwork, because Java evaluates the argument first.
        ControlService.setAlbumArt(this.service, metadata.getBitmap(RemoteController.MetadataEditor.BITMAP_KEY_ARTWORK, BitmapFactory.decodeResource(this.service.getResources(), R.drawable.ic_home_music)));

        if (ControlService.getControlCenter(this.service) != null)
            ControlService.getControlCenter(this.service).updateMusicInfo(ControlService.getPlaybackState(this.service),
                    ControlService.getTrackTitle(this.service),
                    ControlService.getTrackArtist(this.service),
                    ControlService.getAlbumArt(this.service));
    }

    /**
     * Transport control flags are ignored.
     */
    @Override
    public void onClientTransportControlUpdate(int transportControlFlags) {
    }

    @Override
    public void onClientPlaybackStateUpdate(int playback) {
        ControlService.setPlaybackState(this.service, playback);
    }

    /**
     * Time, position and speed are dropped; only the state code is kept.
     */
    @Override
    public void onClientPlaybackStateUpdate(int playback, long stateChangeTimeMs, long currentPosMs, float speed) {
        ControlService.setPlaybackState(this.service, playback);
    }
}
