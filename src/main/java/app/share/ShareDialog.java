/*
 * Shows a full-screen dialog that previews one piece of content (an image file, a frame from a
 * video file, an audio file with a small player, or plain text) and offers buttons that send it to
 * a chosen app or to ShareHelper's general share. The constructor maps ContentType to a MIME type,
 * builds the matching preview and fills up to six recommendation views from AdUtils. show() then
 * loads the native ad block, which VisibilityListener reveals only when loading succeeds. For
 * audio, a MediaPlayer is prepared asynchronously while the Handler keeps reposting
 * ProgressUpdater to refresh the time label, and dismiss() releases the player and stops those
 * updates. The content string is the text itself when the MIME type is text/plain and a file path
 * otherwise, and each share button checks the storage read permission first when the content is a
 * file.
 */
package app.share;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com.soltato.controlcenter.R;

import app.main.share.helper.ShareHelper;

import app.ads.AdPreferences;
import app.ads.ToastHelper;

import app.callback.SuccessListener;

import app.model.AdConfig;

import app.main.view.RecommendView;

import core.ads.util.AdUtils;

import garvivio.bananaone.widget.medium.NativeAdsLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the click listener for the back and done buttons and for every share row,
 * and tells them apart by view id in onClick.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    /**
     * Created only for AUDIO content with a non-null path. dismiss() releases it and sets it back
     * to null, so ProgressUpdater's null check then skips the time update.
     */
    public MediaPlayer mediaPlayer;
    public TextView timeText;
    public Handler handler;
    public Runnable progressUpdater;
    /**
     * Set to true only by PreparedListener once prepareAsync finishes. Until then the play button
     * ignores taps and the time label shows the placeholder.
     */
    public boolean prepared;
    public ImageButton playButton;
    /**
     * Checked by hasStoragePermission() on API 23 and above. The one entry is the read permission
     * needed to open the file paths held in content.
     */
    public String[] permissions;
    public AdPreferences preferences;
    /**
     * Filled in the constructor only when the owner interstitial setting is 1 and AdPreferences
     * reports its init as done. Otherwise it stays empty and the recommendation layout is hidden.
     */
    public List<AdConfig> recommendations;
    public LinearLayout recommendLayout;
    public NativeAdsLayout adsLayout;
    public ShareHelper shareHelper;
    public Context context;
    /**
     * image/*
     * audio/*
     * video/*
     * text/plain
     */
    public String mimeType;
    /**
     * Either the text to share or a file path or URI string, depending on mimeType. Every share
     * branch in onClick checks mimeType before choosing how to use it.
     */
    public String content;

    public LinearLayout audioPreviewLayout;
    public TextView audioTitle;
    public ImageButton doneButton;
    public ImageButton backButton;
    public ImageView previewImage;
    public TextView textPreview;

    public ShareDialog(final Context mContext, ContentType type, String content) {
        super(mContext, R.style.FullDialog);
        this.prepared = false;
        this.permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // A no-argument Handler is bound to the looper of the thread running the constructor, so
        // ProgressUpdater runs on that thread and can update timeText.
        this.handler = new Handler();
        this.progressUpdater = new ProgressUpdater(this);

        this.context = mContext;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        preferences = AdPreferences.getInstance(context);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        // The helper is created once, with the context of the first dialog that needs it, and
        // later dialogs reuse that same instance and its context.
        if (ShareHelper.instance == null)
            ShareHelper.instance = new ShareHelper(mContext);
        shareHelper = ShareHelper.instance;
        // The chosen MIME type is used both as the intent type and as the switch in onClick:
        // "text/plain" means content is sent as EXTRA_TEXT, and any other value means content is
        // sent as a file stream.
        switch (type) {
            case IMAGE:
                mimeType = "image/*";
                break;
            case AUDIO:
                mimeType = "audio/*";
                break;
            case VIDEO:
                mimeType = "video/*";
                break;
            case TEXT:
                mimeType = "text/plain";
                break;
            default:
                mimeType = "text/plain";
                break;
        }
        this.content = content;

        // Must come before the findViewById calls below, which would otherwise find no views.
        setContentView(R.layout.dialog_share);

        audioPreviewLayout = (LinearLayout) findViewById(R.id.myLayoutAudioPreview);
        audioTitle = (TextView) findViewById(R.id.myTextViewAutioTitle);
        timeText = (TextView) findViewById(R.id.myTextViewTime);
        playButton = (ImageButton) findViewById(R.id.myButtonPlay);
        TextView titleView = (TextView) findViewById(R.id.myTextViewTitle);
        doneButton = (ImageButton) findViewById(R.id.myTextViewDone);
        backButton = (ImageButton) findViewById(R.id.myButtonBack);
        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);

        previewImage = (ImageView) findViewById(R.id.myImageViewPreview);
        textPreview = (TextView) findViewById(R.id.myTextViewText);


        // This view is looked up but may be missing from the layout, so the loaded-listener is
        // attached only when it exists.
        this.adsLayout = (NativeAdsLayout) findViewById(R.id.myFaceBookAdsLayout);
        if (adsLayout != null)
            adsLayout.setOnLoadedResponse(new VisibilityListener(this));

        recommendLayout = (LinearLayout) findViewById(R.id.myLayoutRecoment);

        findViewById(R.id.myShareLayoutSave).setOnClickListener(this);
        findViewById(R.id.myShareLayoutFacebook).setOnClickListener(this);
        findViewById(R.id.myShareLayoutMessenger).setOnClickListener(this);
        findViewById(R.id.myShareLayoutInstagram).setOnClickListener(this);
        findViewById(R.id.myShareLayoutGoogle).setOnClickListener(this);
        findViewById(R.id.myShareLayoutTwitter).setOnClickListener(this);
        findViewById(R.id.myShareLayoutWhatsapp).setOnClickListener(this);
        findViewById(R.id.myShareLayoutMore).setOnClickListener(this);

        recommendations = new ArrayList<>();
        // A failure while loading the list is printed and otherwise ignored, so the dialog still
        // opens, just without recommendations.
        try {
            if (preferences.getOwnerInterstitialEnable() == 1) {
                List<AdConfig> list = AdUtils.loadAdList(context);
                if (AdPreferences.getInstance(context).isInitDone()) {
                    recommendations.addAll(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (recommendations != null && recommendations.size() > 0) {
            recommendLayout.setVisibility(View.VISIBLE);
            // At most six recommendations, from a random offset when there are many
            int start;
            // With 8 or fewer entries the first six are shown (5 entries show all 5, 8 show
            // indices 0 to 5). With 10 entries the offset is drawn with an upper bound of 10 - 1 -
            // 6 = 3, and the loop stops at start + 6 or at the end of the list.
            if (recommendations.size() <= 8) start = 0;
            else start = AdUtils.randomInt(0, recommendations.size() - 1 - 6);
            for (int i = start; i < start + 6 && i < recommendations.size(); i++) {
                AdConfig config = recommendations.get(i);
                RecommendView recommendView = new RecommendView(context, config);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                recommendLayout.addView(recommendView, params);
            }
        } else {
            recommendLayout.setVisibility(View.GONE);
        }

        // Each branch shows exactly one of the three preview views and hides the other two. A null
        // content leaves that preview empty and shows a toast instead.
        if (type == ContentType.AUDIO) {
            previewImage.setVisibility(View.GONE);
            textPreview.setVisibility(View.GONE);
            audioPreviewLayout.setVisibility(View.VISIBLE);
            if (content != null) {
                // The title is the part after the last slash, so "/sdcard/Music/song.mp3" shows as
                // "song.mp3". A string with no slash is shown whole.
                if (this.content.contains("/")) {
                    audioTitle.setText(this.content.substring(this.content.lastIndexOf("/") + 1));
                } else audioTitle.setText(this.content);
                Uri myUri = Uri.parse(this.content);
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    mediaPlayer.setDataSource(context, myUri);
                    // Preparation runs in the background. Playback can't start until
                    // PreparedListener sets prepared, which PlayPauseClickListener checks before
                    // touching the player.
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastHelper.getInstance(mContext).show("Check Message");
                }
                timeText.setText("00:00 | NaN");

                playButton.setOnClickListener(new PlayPauseClickListener(this));

                mediaPlayer.setOnCompletionListener(new CompletionListener(this));
                mediaPlayer.setOnPreparedListener(new PreparedListener(this));
                // The first refresh runs after 500 ms, and ProgressUpdater then reposts itself
                // every 200 ms until dismiss() removes it.
                handler.postDelayed(progressUpdater, 500);
            } else ToastHelper.getInstance(mContext).show("Check Message");

        } else if (type == ContentType.IMAGE) {
            previewImage.setVisibility(View.VISIBLE);
            textPreview.setVisibility(View.GONE);
            audioPreviewLayout.setVisibility(View.GONE);
            if (content != null) {
                // Picasso reads content as a local file path, so the read permission is needed
                // first. Without it only a warning toast is shown.
                if (hasStoragePermission())
                    Picasso.with(mContext)
                            .load(new File(content))
                            .into(previewImage);
                else showPermissionWarning();
            } else ToastHelper.getInstance(mContext).show("Check Message");

        } else if (type == ContentType.VIDEO) {
            previewImage.setVisibility(View.VISIBLE);
            textPreview.setVisibility(View.GONE);
            audioPreviewLayout.setVisibility(View.GONE);
            if (content != null) {
                // Picasso can't decode video, so the preview is a frame read from the file. A file
                // that can't be read leaves the preview empty.
                if (hasStoragePermission())
                    previewImage.setImageBitmap(ThumbnailUtils.createVideoThumbnail(content, MediaStore.Images.Thumbnails.MINI_KIND));
                else showPermissionWarning();
            } else ToastHelper.getInstance(mContext).show("Check Message");

        } else {
            previewImage.setVisibility(View.GONE);
            textPreview.setVisibility(View.VISIBLE);
            audioPreviewLayout.setVisibility(View.GONE);
            // Text content needs no permission, so it is placed straight into the text view.
            if (content != null) textPreview.setText(content);
            else ToastHelper.getInstance(mContext).show("Check Message");
        }

    }

    @Override
    public void show() {
        // The ad block is hidden before each load so that it becomes visible only through
        // VisibilityListener.onSuccess.
        super.show();
        adsLayout.setVisibility(View.GONE);
        adsLayout.load();
    }

    @Override
    public void dismiss() {
        // The updater is posted only when a player was created, so removing it inside this null
        // check covers every case in which it runs. Stopping happens only while playing, before
        // the release.
        super.dismiss();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            handler.removeCallbacks(progressUpdater);
        }
    }

    public final boolean hasStoragePermission() {
        boolean permissionDenied = false;
        // Below API 23 the method returns true at once, since permissions there are granted at
        // install. Above that it returns false at the first permission not granted, and a null
        // array counts as granted.
        if (Build.VERSION.SDK_INT >= 23) {
            if (permissions != null) {
                for (String permission : permissions) {
                    permissionDenied = ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
                    if (permissionDenied) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public final void showPermissionWarning() {
        ToastHelper.getInstance(context).show(context.getString(R.string.check_permission));

    }

    @Override
    public void onClick(View v) {


        // Back and done both close the dialog. Each other id matches one share row set up in the
        // constructor.
        if (v.getId() == R.id.myButtonBack || v.getId() == R.id.myTextViewDone) {
            dismiss();
        } else if (v.getId() == R.id.myShareLayoutSave) {
            // Save only shows a toast with the content string and doesn't touch the file.
            if (mimeType.equals("text/plain"))
                ToastHelper.getInstance(context).show("Could not save:" + content);
            else
                ToastHelper.getInstance(context).show("File saved to:" + content);

        } else if (v.getId() == R.id.myShareLayoutFacebook) {
            // A file share needs the read permission. A text share skips this check because
            // nothing is read from storage.
            if (!mimeType.equals("text/plain") && !hasStoragePermission()) {
                showPermissionWarning();
                return;
            }
            // Called before each targeted share builds its intent. The More row leaves this to
            // shareHelper.share instead.
            shareHelper.prepareShare();
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType(mimeType);
                // Text goes in EXTRA_TEXT with the share title as subject. A file goes as a file
                // URI in EXTRA_STREAM, together with a fixed caption.
                if (mimeType.equals("text/plain")) {
                    intent.putExtra(Intent.EXTRA_TEXT, content);
                    intent.putExtra(Intent.EXTRA_SUBJECT, shareHelper.context.getString(R.string.share_title));
                } else {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(content)));
                    intent.putExtra(Intent.EXTRA_TEXT, "Some text you would like to share...");
                }
                // Limiting the intent to one package makes the chooser offer only that app. When
                // the app isn't installed, startActivity throws and the catch below shows an
                // install hint.
                intent.setPackage("com.facebook.katana");
                shareHelper.context.startActivity(Intent.createChooser(intent, shareHelper.context.getString(R.string.share_title)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                ToastHelper.getInstance(shareHelper.context).show("Please install Facebook app to use this function!");
            }
        } else if (v.getId() == R.id.myShareLayoutInstagram) {
            if (!mimeType.equals("text/plain") && !hasStoragePermission()) {
                showPermissionWarning();
                return;
            }
            shareHelper.prepareShare();
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType(mimeType);
                if (mimeType.equals("text/plain")) {
                    intent.putExtra(Intent.EXTRA_TEXT, content);
                    intent.putExtra(Intent.EXTRA_SUBJECT, shareHelper.context.getString(R.string.share_title));
                } else {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(content)));
                    intent.putExtra(Intent.EXTRA_TEXT, "Some text you would like to share...");
                }
                intent.setPackage("com.instagram.android");
                shareHelper.context.startActivity(Intent.createChooser(intent, shareHelper.context.getString(R.string.share_title)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                ToastHelper.getInstance(shareHelper.context).show("Please install Instagram app to use this function!");
            }
        } else if (v.getId() == R.id.myShareLayoutMessenger) {
            if (!mimeType.equals("text/plain") && !hasStoragePermission()) {
                showPermissionWarning();
                return;
            }
            shareHelper.prepareShare();
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setPackage("com.facebook.orca");
                String title = shareHelper.context.getString(R.string.share_title);
                if (mimeType.equals("text/plain")) {
                    intent.putExtra(Intent.EXTRA_TEXT, content);
                    intent.putExtra(Intent.EXTRA_SUBJECT, shareHelper.context.getString(R.string.share_title));
                } else {
                    // For a file share, these targets get a caption made from the share title and
                    // the app's package name instead of the fixed placeholder caption used by the
                    // other targets.
                    intent.putExtra(Intent.EXTRA_TEXT,
                            "Created by " + title + " :https://play.google.com/store/apps/details?id="
                            + shareHelper.context.getPackageName());
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(content)));
                }
                intent.setType(mimeType);
                // Unlike the other targets, this branch sets the type after the extras and adds
                // the new-task flag. The order doesn't matter for the extras, which are read only
                // when the intent is sent.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareHelper.context.startActivity(Intent.createChooser(intent, shareHelper.context.getString(R.string.share_title)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                ToastHelper.getInstance(shareHelper.context).show("Please install FB Messenger to use this function!");
            }
        } else if (v.getId() == R.id.myShareLayoutGoogle) {
            if (!mimeType.equals("text/plain") && !hasStoragePermission()) {
                showPermissionWarning();
                return;
            }
            shareHelper.prepareShare();
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setPackage("com.google.android.apps.plus");
                String title = shareHelper.context.getString(R.string.share_title);
                if (mimeType.equals("text/plain")) {
                    intent.putExtra(Intent.EXTRA_TEXT, content);
                    intent.putExtra(Intent.EXTRA_SUBJECT, shareHelper.context.getString(R.string.share_title));
                } else {
                    intent.putExtra(Intent.EXTRA_TEXT,
                            "Created by " + title + " :https://play.google.com/store/apps/details?id="
                            + shareHelper.context.getPackageName());
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(content)));
                }
                intent.setType(mimeType);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareHelper.context.startActivity(Intent.createChooser(intent, shareHelper.context.getString(R.string.share_title)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                ToastHelper.getInstance(shareHelper.context).show("Please install Google+ to use this function!");
            }
        } else if (v.getId() == R.id.myShareLayoutTwitter) {
            if (!mimeType.equals("text/plain") && !hasStoragePermission()) {
                showPermissionWarning();
                return;
            }
            shareHelper.prepareShare();
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setPackage("com.twitter.android");
                String title = shareHelper.context.getString(R.string.share_title);
                if (mimeType.equals("text/plain")) {
                    intent.putExtra(Intent.EXTRA_TEXT, content);
                    intent.putExtra(Intent.EXTRA_SUBJECT, shareHelper.context.getString(R.string.share_title));
                } else {
                    intent.putExtra(Intent.EXTRA_TEXT,
                            "Created by " + title + " :https://play.google.com/store/apps/details?id="
                            + shareHelper.context.getPackageName());
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(content)));
                }
                intent.setType(mimeType);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareHelper.context.startActivity(Intent.createChooser(intent, shareHelper.context.getString(R.string.share_title)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                ToastHelper.getInstance(shareHelper.context).show("Please install Twitter to use this function!");
            }
        } else if (v.getId() == R.id.myShareLayoutWhatsapp) {
            if (!mimeType.equals("text/plain") && !hasStoragePermission()) {
                showPermissionWarning();
                return;
            }
            shareHelper.prepareShare();
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType(mimeType);
                if (mimeType.equals("text/plain")) {
                    intent.putExtra(Intent.EXTRA_TEXT, content);
                    intent.putExtra(Intent.EXTRA_SUBJECT, shareHelper.context.getString(R.string.share_title));
                } else {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(content)));
                    intent.putExtra(Intent.EXTRA_TEXT, "Some text you would like to share...");
                }
                intent.setPackage("com.whatsapp");
                shareHelper.context.startActivity(Intent.createChooser(intent, shareHelper.context.getString(R.string.share_title)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                ToastHelper.getInstance(shareHelper.context).show("Please install WhatsApp to use this function!");
            }
        } else if (v.getId() == R.id.myShareLayoutMore) {
            if (!mimeType.equals("text/plain") && !hasStoragePermission()) {
                showPermissionWarning();
                return;
            }
            // The general share hands the MIME type and content to ShareHelper without choosing a
            // target package, after the same permission gate.
            shareHelper.share(mimeType, content);
        }
    }

    /**
     * Keeps reposting itself on the dialog's handler. Each run reads the player, handler and label
     * from the dialog, so once dismiss() nulls the player, a run does nothing but repost.
     */
    private class ProgressUpdater implements Runnable {
        private ShareDialog dialog;

        public ProgressUpdater(ShareDialog shareDialog) {
            this.dialog = shareDialog;
        }

        @Override
        public void run() {
            MediaPlayer instance = dialog.mediaPlayer;
            Handler handler = dialog.handler;
            TextView timeTextView = dialog.timeText;
            // The time label is rewritten only while audio is playing. Both halves are shown as
            // minutes:seconds.
            if (instance != null && instance.isPlaying()) {
                int duration;
                int currentPosition;
                int totalDuration;
                duration = instance.getDuration();

                int totalSeconds = duration / 1000;
                totalDuration = (totalSeconds / 60);
                totalDuration = totalDuration - (totalDuration / 60) * 60;
                currentPosition = instance.getCurrentPosition();

                int positionSeconds = currentPosition / 1000;
                currentPosition = (positionSeconds / 60);
                currentPosition = currentPosition - (currentPosition / 60) * 60;
                // For example, a duration of 125400 ms gives totalSeconds = 125, minutes 2 (kept
                // below 60 by the line above) and seconds 125 % 60 = 5, so the total reads "02:05".
                // The position half is built the same way from getCurrentPosition().
                timeTextView.setText(String.format(
                        "%02d:%02d", currentPosition, positionSeconds % 60) + " | " + String.format("%02d:%02d", totalDuration, totalSeconds % 60));
            } else if (!dialog.prepared) {
                timeTextView.setText("00:00 | NaN");
            }
            // Removing before posting keeps at most one pending run of this updater, even if it
            // was also posted from elsewhere.
            handler.removeCallbacks(this);
            handler.postDelayed(this, 200);
        }
    }

    /**
     * Taps before preparation do nothing. After that each tap toggles between pause and start and
     * swaps the button icon to match the new state.
     */
    private class PlayPauseClickListener implements View.OnClickListener {
        private ShareDialog dialog;

        public PlayPauseClickListener(ShareDialog dialog) {
            this.dialog = dialog;
        }

        public void onClick(View view) {
            if (dialog.prepared)
                if (dialog.mediaPlayer.isPlaying()) {
                    dialog.mediaPlayer.pause();
                    dialog.playButton.setBackgroundResource(R.drawable.ic_play_arrow_white_18dp);
                } else {
                    dialog.mediaPlayer.start();
                    dialog.playButton.setBackgroundResource(R.drawable.ic_pause_white_18dp);
                }
        }
    }

    /**
     * After playback ends the icon goes back to play and the position to the start, so the next
     * tap plays from the beginning, because isPlaying is false by then.
     */
    private class CompletionListener implements MediaPlayer.OnCompletionListener {
        ShareDialog dialog;

        public CompletionListener(ShareDialog dialog) {
            this.dialog = dialog;
        }

        public void onCompletion(MediaPlayer player) {
            dialog.playButton.setBackgroundResource(R.drawable.ic_play_arrow_white_18dp);
            dialog.mediaPlayer.seekTo(0);
        }
    }

    /**
     * The only place that sets prepared, which unlocks the play button and ends the placeholder
     * text in ProgressUpdater.
     */
    private class PreparedListener implements MediaPlayer.OnPreparedListener {
        ShareDialog dialog;

        public PreparedListener(ShareDialog dialog) {
            this.dialog = dialog;
        }

        public void onPrepared(MediaPlayer player) {
            dialog.prepared = true;
        }
    }

    /**
     * Reveals the ad block hidden by show() once the native ad reports a successful load.
     */
    private class VisibilityListener implements SuccessListener {
        ShareDialog dialog;

        public VisibilityListener(ShareDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onSuccess() {
            dialog.adsLayout.setVisibility(View.VISIBLE);
        }

        /**
         * Nothing happens on failure, so the ad block stays hidden as show() left it.
         */
        @Override
        public void onFailure() {

        }
    }

    /**
     * Selects the MIME type and preview branch in the constructor. Any value other than AUDIO,
     * IMAGE or VIDEO falls to the text preview.
     */
    public enum ContentType {
        IMAGE, AUDIO, VIDEO, TEXT
    }
}
