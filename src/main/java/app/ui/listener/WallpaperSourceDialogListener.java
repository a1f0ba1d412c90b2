/*
 * For the camera branch, the output URI is stored on MainActivity through setWallpaperUri before
 * the camera starts, and the same stored value is read back with getWallpaperUri for EXTRA_OUTPUT.
 */
package app.ui.listener;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import app.common.util.text.StringUtils;
import com.soltato.controlcenter.R;
import com.soltato.controlcenter.ui.activity.MainActivity;

import java.io.File;

/**
 * Handles the image source dialog: item 0 opens the bundled wallpapers after an ad, item 1 takes a
 * photo with request code 1, and any other item opens an image picker with request code 2.
 */
public class WallpaperSourceDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public WallpaperSourceDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            MainActivity.openWallpapersAfterAd(activity);
        } else if (which == 1) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // The name is tmp_avatar_ followed by the current millisecond clock and .jpg, so two
            // captures in different milliseconds get different files in the external storage root.
            File mediaFile = new File(Environment.getExternalStorageDirectory(), StringUtils.newBuilder("tmp_avatar_").append(String.valueOf(System.currentTimeMillis())).append(".jpg").toString());
            // FileProvider returns a content URI for the file, and getUriForFile throws
            // IllegalArgumentException if the authority or the file's location does not match a
            // declared provider.
            MainActivity.setWallpaperUri(activity, FileProvider.getUriForFile(activity, "com.soltato.controlcenter.provider", mediaFile));

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, MainActivity.getWallpaperUri(activity));

            try {
                takePictureIntent.putExtra("return-data", true);
                activity.startActivityForResult(takePictureIntent, 1);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setType("image/*");

                String selectImagePicker = activity.getString(R.string.complete_action_using);
                activity.startActivityForResult(Intent.createChooser(pickIntent, selectImagePicker), 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
