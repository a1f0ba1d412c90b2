/*
 * Drives ShareDialog inside a plain Robolectric activity for an image, a video and an audio file.
 * Share buttons are checked through the intents the host starts, the video through the preview
 * bitmap, and the audio through the MediaPlayer shadow's state and the dialog's handler after
 * dismiss.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.soltato.controlcenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import app.AdsTestBase;
import app.App;
import app.main.share.helper.ShareHelper;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest extends AdsTestBase {

    /**
     * The started intent wraps the real share intent in EXTRA_INTENT, as a chooser does; this
     * returns the inner one.
     */
    Intent shared(Activity host, ShareDialog dialog, int target) {
        dialog.findViewById(target).performClick();
        return shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareDialogSendsFileToPinnedAppsAndShareSheetAndShowsRecommendationsAndAd() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        // Waits for the app's start-up ad step so the dialog's ad area can load.
        waitFor(() -> ((App) host.getApplication()).adStepDone);
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File file = new File(host.getFilesDir(), "picture.png");
        ShareDialog dialog = new ShareDialog(host, ShareDialog.ContentType.IMAGE, file.getPath());
        dialog.show();
        Intent facebook = shared(host, dialog, R.id.myShareLayoutFacebook);
        // Pinned targets set a package; the More target leaves it null so the system offers every
        // matching app.
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals(Uri.fromFile(file), facebook.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("com.whatsapp", shared(host, dialog, R.id.myShareLayoutWhatsapp).getPackage());
        Intent more = shared(host, dialog, R.id.myShareLayoutMore);
        assertEquals(null, more.getPackage());
        assertEquals(Uri.fromFile(file), more.getParcelableExtra(Intent.EXTRA_STREAM));
        dialog.findViewById(R.id.myShareLayoutSave).performClick();
        assertEquals("File saved to:" + file.getPath(), ShadowToast.getTextOfLatestToast());
        // Expects two recommendation entries, and the ad area turns visible only once its load
        // finishes.
        assertEquals(2, dialog.recommendLayout.getChildCount());
        waitFor(() -> dialog.adsLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void videoPreviewShowsFrameAndPausedAudioIsReleasedOnDismiss() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        String video = new File(host.getFilesDir(), "clip.mp4").getPath();
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "100");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "100");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        // The frame sits at 500000 microseconds, half of the 1000 ms duration; the preview's
        // 100-pixel width shows this bitmap was used.
        ShadowMediaMetadataRetriever.addFrame(video, 500000, Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        ShareDialog preview = new ShareDialog(host, ShareDialog.ContentType.VIDEO, video);
        assertEquals(100, ((BitmapDrawable) preview.previewImage.getDrawable()).getBitmap().getWidth());

        String audio = new File(host.getFilesDir(), "song.mp3").getPath();
        // Media info of 5000 ms length and 0 ms preparation delay lets the player reach prepared
        // without real decoding.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(host, Uri.parse(audio)), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShareDialog dialog = new ShareDialog(host, ShareDialog.ContentType.AUDIO, audio);
        MediaPlayer player = dialog.mediaPlayer;
        waitFor(() -> dialog.prepared);
        // The first click plays and the second pauses, so dismiss runs while the audio is paused.
        dialog.playButton.performClick();
        dialog.playButton.performClick();
        dialog.dismiss();
        // END is the shadow's state after release, so dismiss has to release even a paused player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // The progress updater has to leave the handler as well, or it would keep running after
        // dismiss.
        assertFalse(dialog.handler.hasCallbacks(dialog.progressUpdater));
        ShareHelper.instance = null; // it keeps the first dialog's host for all later shares
    }
}
