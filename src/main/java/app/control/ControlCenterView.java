/*
 * Builds the control-center panel from its layout and wires each control to a small listener class
 * in this package. Those classes read the view back through the static accessors below. initViews
 * inflates the layout, looks up the widgets and reads current system state (brightness, volume,
 * sync, Wi-Fi, Bluetooth, rotation, airplane mode) to set initial icons and selection, then starts
 * loading the app list on a background executor. Outside callers push later state in through the
 * refresh and set methods, and user actions leave through the nested listener interfaces, which
 * release() clears. The rotation, message and fade animations each keep one AnimatorSet field that
 * is replaced on every run.
 */
package app.control;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.session.PlaybackState;
import android.os.AsyncTask;
import android.provider.Settings;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltato.controlcenter.R;
import com.soltato.controlcenter.service.RemoteControllerService;
import com.soltato.controlcenter.widget.ScreenTimeOutLayout;
import com.soltato.controlcenter.widget.scaleanimation.CircleImageButtonScaleOnClick;
import com.soltato.controlcenter.widget.scaleanimation.ContrainLayoutDragToDismiss;
import com.soltato.controlcenter.widget.scaleanimation.ContrainLayoutScaleOnClick;
import com.soltato.controlcenter.widget.scaleanimation.DeviceModeButtonScaleOnClick;
import com.soltato.controlcenter.widget.scaleanimation.ImageButtonScaleOnClick;
import com.soltato.controlcenter.widget.scaleanimation.RelaytiveLayoutScaleOnClick;
import com.soltato.controlcenter.widget.seekbar.VerticalSeekBar;

import java.util.ArrayList;
import java.util.List;

import app.control.gesture.callback.ProgressListener;
import app.control.model.TrackInfo;
import app.system.manager.AudioHelper;
import app.system.manager.WifiHelper;

public class ControlCenterView extends LinearLayout {
    /**
     * Layout ids of the four shortcut slots. initViews builds shortcutButtons in the same order,
     * and each slot's AppLaunchListener index selects the appList entry it launches.
     */
    public final int[] shortcutIds = new int[]{
            R.id.myActionControlMore1, R.id.myActionControlMore2,
            R.id.myActionControlMore3, R.id.myActionControlMore4
    };
    public MusicListener musicListener;
    public StateListener stateListener;
    public PanelListener panelListener;
    public Context context;
    public CircleImageButtonScaleOnClick previousButton,
            nextButton, playPauseButton;
    public TextView titleText, artistText;
    public ContrainLayoutScaleOnClick brightnessPanel, volumePanel;
    public VerticalSeekBar brightnessSeekBar, volumeSeekBar;
    public ContrainLayoutDragToDismiss dragLayout;
    public CircleImageButtonScaleOnClick brightModeButton, wifiButton, bluetoothButton,
            torchButton, syncButton, cameraButton, airplaneButton;
    public ImageButtonScaleOnClick[] shortcutButtons;
    public ImageView brightnessIcon, volumeIcon;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Set to an empty list in initViews. AppLaunchListener reads entries by slot index and returns
     * early while the list is empty.
     */
    public List<TrackInfo> appList;
    public RelaytiveLayoutScaleOnClick rotationLayout, timeOutButton;
    public ImageView rotateArrow, rotateLockIcon;
    /**
     * Both sets must exist before refreshRotation or showMessage runs, since each cancels the
     * current set before replacing it.
     */
    public AnimatorSet rotateAnimator, messageAnimator;
    /**
     * Assigned only through setOnCustomDragListener and cleared by release(), so readers such as
     * CollapseClickListener check it for null.
     */
    public ProgressListener dragListener;
    public TextView messageText;
    public AudioHelper audioHelper;
    public AsyncTask<Void, Void, List<TrackInfo>> appLoadTask;
    public ScreenTimeOutLayout timeOutLayout;
    /**
     * Replaced on every time-out fade. The empty set made in initViews is never started.
     */
    public AnimatorSet fadeAnimator;
    public CircleImageButtonScaleOnClick disturbButton;
    public DeviceModeButtonScaleOnClick ringtoneModeButton;
    /**
     * Assigned only through setAirPlaneModeListener; the constructor leaves it null.
     */
    public AirplaneModeListener airplaneModeListener;

    /**
     * The context is kept for settings, system services and launching activities. All widget
     * wiring happens in initViews, so every listener is attached before the constructor returns.
     */
    public ControlCenterView(Context context, MusicListener musicListener,
                             StateListener stateListener, PanelListener panelListener) {
        super(context);
        this.musicListener = musicListener;
        this.stateListener = stateListener;
        this.panelListener = panelListener;
        this.context = context;
        initViews();
    }

    /**
     * These accessors let the listener classes in this package reach the view's fields. Each
     * returns the live field, so anything cleared by release() comes back null.
     */
    public static ProgressListener getDragListener(ControlCenterView view) {
        return view.dragListener;
    }

    public static BluetoothAdapter getBluetoothAdapter(ControlCenterView view) {
        return view.bluetoothAdapter;
    }

    public static PanelListener getPanelListener(ControlCenterView view) {
        return view.panelListener;
    }

    public static AirplaneModeListener getAirplaneModeListener(ControlCenterView view) {
        return view.airplaneModeListener;
    }

    public static ScreenTimeOutLayout getTimeOutLayout(ControlCenterView view) {
        return view.timeOutLayout;
    }

    public static ContrainLayoutDragToDismiss getDragLayout(ControlCenterView view) {
        return view.dragLayout;
    }

    public static int[] getShortcutIds(ControlCenterView view) {
        return view.shortcutIds;
    }

    public static ImageButtonScaleOnClick[] getShortcutButtons(ControlCenterView view) {
        return view.shortcutButtons;
    }

    public static Context getHostContext(ControlCenterView view) {
        return view.context;
    }

    public static List<TrackInfo> getAppList(ControlCenterView view) {
        return view.appList;
    }

    public static MusicListener getMusicListener(ControlCenterView view) {
        return view.musicListener;
    }

    public static ContrainLayoutScaleOnClick getBrightnessPanel(ControlCenterView view) {
        return view.brightnessPanel;
    }

    public static AudioHelper getAudioHelper(ControlCenterView view) {
        return view.audioHelper;
    }

    public static ContrainLayoutScaleOnClick getVolumePanel(ControlCenterView view) {
        return view.volumePanel;
    }

    public static StateListener getStateListener(ControlCenterView view) {
        return view.stateListener;
    }

    /**
     * Expects a percentage from 0 to 100, as initViews computes it. The icon has three steps: 75
     * and up, 50 to 74, and below 50. For example, 60 selects ic_volume_1.
     */
    public void setVolume(int volume) {
        volumeSeekBar.setProgress(volume);
        if (volume >= 75) {
            volumeIcon.setImageResource(R.drawable.ic_volume_2);
        } else if (volume >= 50) {
            volumeIcon.setImageResource(R.drawable.ic_volume_1);
        } else {
            volumeIcon.setImageResource(R.drawable.ic_volume_0);
        }
    }

    /**
     * Scales the system value (0 to 255) to the seek bar's 0–100 with integer division: 255 gives
     * 100, 128 gives 50, and the fallback 127 gives 49.
     */
    public void refreshBrightness() {
        int brightness = getBrightness() * 100 / 255;
        brightnessSeekBar.setProgress(brightness);
        setBrightnessIcon(brightness);
    }

    public void setAirPlaneModeListener(AirplaneModeListener listener) {
        airplaneModeListener = listener;
    }

    public void setOnCustomDragListener(ProgressListener listener) {
        dragListener = listener;
    }

    /**
     * Returns the raw SCREEN_BRIGHTNESS value. If the setting cannot be read, it logs the error
     * and returns 127, near the middle of the range.
     */
    private int getBrightness() {
        try {
            return Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return 127;

    }

    public void setTorch(boolean enabled) {
        torchButton.setSelected(enabled);
    }

    /**
     * Entry point for BrightnessSliderListener. It only changes the icon, because the seek bar
     * already holds the dragged value.
     */
    public static void applyBrightness(ControlCenterView view, int progress) {
        view.setBrightnessIcon(progress);
    }

    /**
     * Uses the same three steps as setVolume: 75 and up, 50 to 74, and below 50.
     */
    public final void setBrightnessIcon(int progress) {
        if (progress >= 75) {
            brightnessIcon.setImageResource(R.drawable.ic_brightness_2);
        } else if (progress >= 50) {
            brightnessIcon.setImageResource(R.drawable.ic_brightness_1);
        } else {
            brightnessIcon.setImageResource(R.drawable.ic_brightness_0);
        }
    }

    /**
     * With no Bluetooth adapter the button shows unselected. initViews also attaches no listener
     * to it in that case.
     */
    public void refreshBluetooth(){
        if(bluetoothAdapter!=null)
            bluetoothButton.setSelected(bluetoothAdapter.isEnabled());
        else
            bluetoothButton.setSelected(false);
    }

    /**
     * The rotation control is selected when ACCELEROMETER_ROTATION is not 1, meaning auto-rotate
     * is off. It is also selected when the setting is missing, because the flag then stays false.
     */
    public void refreshRotation() {
        boolean portraitState = false;
        try {
            portraitState = 1 == Settings.System.getInt(
                    context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        rotationLayout.setSelected(!portraitState);
        if (!portraitState) {
            // The previous set is cancelled so its wobble stops first, and a fresh set takes the
            // new animators so the earlier ones do not run again.
            rotateAnimator.cancel();
            rotateAnimator = new AnimatorSet();
            // Locked look: lock icon, orange tint on both icons, and a wobble on each.
            rotateLockIcon.setImageResource(R.drawable.ic_rotate_lock);
            rotateLockIcon.setColorFilter(getResources().getColor(R.color.md_orange_600), PorterDuff.Mode.SRC_IN);
            rotateArrow.setColorFilter(getResources().getColor(R.color.md_orange_600), PorterDuff.Mode.SRC_IN);

            rotateAnimator.setInterpolator(new FastOutSlowInInterpolator());
            // The arrow swings back and forth with shrinking amplitude (30, 20, 10 and then 5
            // degrees each way) and ends at 0 after 2 seconds.
            ObjectAnimator arrowAnimator = ObjectAnimator.ofFloat(rotateArrow,
                    "rotation", 0, -30, 30, -20, 20, -10, 10, -5, 5, 0)
                    .setDuration(2000);

            // The repeated leading 0 keeps the lock icon still for the first keyframe step before
            // it wobbles like the arrow.
            ObjectAnimator lockAnimator = ObjectAnimator.ofFloat(rotateLockIcon,
                    "rotation", 0, 0, -30, 30, -20, 20, -10, 10, -5, 5, 0)
                    .setDuration(2000);

            arrowAnimator.setRepeatCount(0);
            lockAnimator.setRepeatCount(0);
            rotateAnimator.playTogether(arrowAnimator, lockAnimator);
            rotateAnimator.start();
        } else {
            rotateAnimator.cancel();
            rotateAnimator = new AnimatorSet();
            // Unlocked look: unlock icon, white tint, a full 0 to 360 degree turn of the arrow,
            // and the same delayed wobble on the lock.
            rotateLockIcon.setImageResource(R.drawable.ic_rotate_unlock);
            rotateLockIcon
                    .setColorFilter(
                            getResources().getColor(R.color.md_white_1000),
                            PorterDuff.Mode.SRC_IN);
            rotateArrow
                    .setColorFilter(
                            getResources().getColor(R.color.md_white_1000),
                            PorterDuff.Mode.SRC_IN);

            rotateAnimator.setInterpolator(new FastOutSlowInInterpolator());
            ObjectAnimator arrowAnimator = ObjectAnimator.ofFloat(rotateArrow,
                    "rotation", 0, 360).setDuration(2000);
            ObjectAnimator lockAnimator = ObjectAnimator.ofFloat(rotateLockIcon,
                    "rotation", 0, 0, -30, 30, -20, 20, -10, 10, -5, 5, 0)
                    .setDuration(2000);

            arrowAnimator.setRepeatCount(0);
            lockAnimator.setRepeatCount(0);
            rotateAnimator.playTogether(arrowAnimator, lockAnimator);
            rotateAnimator.start();
        }
    }

    /**
     * Creates the shared WifiHelper on first use, so the button can be refreshed even if nothing
     * else has built the helper yet.
     */
    public void refreshWifi() {
        if (WifiHelper.instance == null) {
            WifiHelper.instance = new WifiHelper(context);
        }
        wifiButton.setSelected(WifiHelper.instance.wifiManager.isWifiEnabled());
    }

    /**
     * Runs once, from the constructor, and its order matters. rotateAnimator and messageAnimator
     * must exist before refreshRotation, and appList must be set before the load task starts.
     */
    public void initViews() {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true places the layout's views under this LinearLayout, so
        // the findViewById calls below search them.
        mInflater.inflate(R.layout.layout_control_center, this, true);
        dragLayout = (ContrainLayoutDragToDismiss) findViewById(R.id.root);
        dragLayout.setOnCustomDragListener(new DragProgressListener(this));
        fadeAnimator = new AnimatorSet();

        timeOutLayout = (ScreenTimeOutLayout) findViewById(R.id.myLayoutTimeOut);
        timeOutLayout.setVisibility(View.GONE);
        timeOutLayout
                .setTimeOutScreenDismiss(new TimeOutDismissHandler(this));

        audioHelper = AudioHelper.getInstance(context);

        cameraButton = (CircleImageButtonScaleOnClick) findViewById(R.id.myLayoutCenterCamera);
        cameraButton.setOnCustomTouchListener(new CameraLaunchListener(this));

        shortcutButtons = new ImageButtonScaleOnClick[shortcutIds
                .length];

        // Every shortcut slot starts hidden. Its listener keeps the loop index, so a press
        // launches the appList entry at that same position.
        for (int i = 0; i < shortcutIds.length; i++) {
            shortcutButtons[i] = (ImageButtonScaleOnClick) findViewById(shortcutIds[i]);
            shortcutButtons[i].setVisibility(View.GONE);
            shortcutButtons[i].setOnCustomTouchListener(new
                    AppLaunchListener(this, i));
        }

        brightnessPanel = (ContrainLayoutScaleOnClick) findViewById(R.id.myConstrainCentreBrightness);
        volumePanel = (ContrainLayoutScaleOnClick) findViewById(R.id.myConstrainCentreVolume);
        brightnessIcon = (ImageView) findViewById(R.id.myImageViewCenterBrightness);
        volumeIcon = (ImageView) findViewById(R.id.myImageViewCenterVolume);

        brightnessSeekBar = (VerticalSeekBar) findViewById(R.id.mySeekbarCentreLight);
        volumeSeekBar = (VerticalSeekBar) findViewById(R.id.mySeekbarCentreVolume);
        // Seeds the bar with the raw stream level. The setVolume call below then replaces it with
        // a percentage.
        volumeSeekBar.setProgress(audioHelper.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        previousButton = (CircleImageButtonScaleOnClick) findViewById(R.id.myActionPrev);
        nextButton = (CircleImageButtonScaleOnClick) findViewById(R.id.myActionNext);
        playPauseButton = (CircleImageButtonScaleOnClick) findViewById(R.id.myActionPlayPause);

        titleText = (TextView) findViewById(R.id.mytextViewCenterMusicTitle);
        artistText = (TextView) findViewById(R.id.mytextViewCenterMusicArtist);

        findViewById(R.id.myImageButtonCollapse).setOnClickListener(new CollapseClickListener(this));


        playPauseButton.setOnCustomTouchListener(new PlayPauseTouchListener(this));

        nextButton.setOnCustomTouchListener(new NextTrackTouchListener(this));

        previousButton.setOnCustomTouchListener(new PreviousTrackTouchListener(this));

        refreshBrightness();
        // Converts the stream level to a percentage. For example, level 7 of a maximum of 15 gives
        // 7*100/15 = 46, which selects ic_volume_0.
        setVolume(audioHelper.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100
                / audioHelper.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));

        brightnessSeekBar
                .setOnCustomSeekBarListener(new BrightnessSliderListener(this));

        volumeSeekBar.setOnCustomSeekBarListener(new VolumeListener(this));

        brightModeButton = (CircleImageButtonScaleOnClick) findViewById(R.id.myLayoutCenterBrightMode);
        wifiButton = (CircleImageButtonScaleOnClick) findViewById(R.id.myActionWifi);
        airplaneButton = (CircleImageButtonScaleOnClick) findViewById(R.id.myActionSyncPlainMode);
        bluetoothButton = (CircleImageButtonScaleOnClick) findViewById(R.id.myActionBlueTooth);
        torchButton = (CircleImageButtonScaleOnClick) findViewById(R.id.myActionTouch);
        syncButton = (CircleImageButtonScaleOnClick) findViewById(R.id.myActionSync);
        syncButton.setSelected(ContentResolver.getMasterSyncAutomatically());
        syncButton.setOnCustomTouchListener(new SyncListener(this));

        torchButton.setSelected(false);
        torchButton.setOnCustomTouchListener(new FlashListener(this));

        // Any failure reading the brightness mode leaves autoBrightness false, so the button shows
        // manual mode.
        boolean autoBrightness = false;
        try {
            autoBrightness = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE) ==
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Exception e) {
        }
        if (autoBrightness)
            brightModeButton.setImageResource(R.drawable.ic_brightness_auto);
        else
            brightModeButton.setImageResource(R.drawable.ic_brightness_black);

        brightModeButton.setSelected(autoBrightness);
        brightModeButton.setOnCustomTouchListener(new AutoBrightnessListener(this));

        wifiButton.setOnCustomTouchListener(new WifiListener(this));

        // getDefaultAdapter returns null on devices without Bluetooth. In that case the button
        // gets no listener and keeps its default state.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            bluetoothButton.setSelected(bluetoothAdapter.isEnabled());
            bluetoothButton.setOnCustomTouchListener(new BluetoothListener(this));
        }

        rotationLayout = (RelaytiveLayoutScaleOnClick) findViewById(R.id.myLayoutCentreRotation);

        timeOutButton = (RelaytiveLayoutScaleOnClick) findViewById(R.id.myActionUpdateScreenTimeOut);

        rotateArrow = (ImageView) findViewById(R.id.myImageViewRorateArrow);
        rotateLockIcon = (ImageView) findViewById(R.id.myImageViewRorateLock);
        rotationLayout.setOnCustomTouchListener(new RotationLockListener(this));

        timeOutButton
                .setOnCustomTouchListener(new TimeOutButtonListener(this));
        // Created here because refreshRotation, called just below, cancels rotateAnimator before
        // replacing it.
        rotateAnimator = new AnimatorSet();
        messageAnimator = new AnimatorSet();
        refreshRotation();
        disturbButton = (CircleImageButtonScaleOnClick) findViewById(R.id.myLayoutCenterDisturb);
        disturbButton.setOnCustomTouchListener(new DndListener(this));

        airplaneButton.setOnCustomTouchListener(new AirplaneListener(this));

        ringtoneModeButton = (DeviceModeButtonScaleOnClick) findViewById(R.id.myActionUpdateRingtome);
        ringtoneModeButton.setRingtoneModeListener(new RingtoneModeListener(this));

        messageText = (TextView) findViewById(R.id.myTextViewControlCenterMsg);

        // The title is put in the selected state here, and release() takes it out again.
        titleText.setSelected(true);

        refreshWifi();

        // The default 0 treats a missing airplane setting as off.
        boolean airplaneState = 1 == Settings.Global.getInt(
                context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
        airplaneButton.setSelected(airplaneState);

        // The list starts empty, so shortcut presses return early while it stays empty.
        // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of waiting on
        // the serial executor.
        appList = new ArrayList<TrackInfo>();
        appLoadTask = new InstalledAppsTask(this);
        appLoadTask.executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Cross-fades the time-out layout in and the drag layout out over 300 ms on a new
     * fadeAnimator.
     */
    public static void showTimeOutScreen(final ControlCenterView view) {
        // The time-out layout is made visible first so its alpha rise from 0 can be seen.
        // HideButtonsListener is attached to the new set.
        final ObjectAnimator timeOutAnimator = ObjectAnimator.ofFloat(
                view.timeOutLayout, "alpha", 0, 1);
        final ObjectAnimator dragLayoutAnimator = ObjectAnimator.ofFloat(
                view.dragLayout, "alpha", 1, 0);
        timeOutAnimator.setDuration(300);
        dragLayoutAnimator.setDuration(300);
        view.timeOutLayout.setVisibility(View.VISIBLE);
        // A fresh set per fade, so the earlier fade's animators and listeners do not run again.
        view.fadeAnimator = new AnimatorSet();
        view.fadeAnimator.playTogether(timeOutAnimator, dragLayoutAnimator);
        view.fadeAnimator.start();
        view.fadeAnimator.addListener(new HideButtonsListener(view));
    }

    /**
     * Drops the outward callbacks. The touch and collapse listeners check the music and drag
     * listeners for null, so afterwards those presses only show the service message or do nothing.
     */
    public void release() {
        titleText.setSelected(false);
        musicListener = null;
        panelListener = null;
        stateListener = null;
        dragListener = null;
    }

    public void setDisturbSelected(boolean value) {
        disturbButton.setSelected(value);
    }

    /**
     * The reverse of showTimeOutScreen: the time-out layout fades from 1 to 0 and the drag layout
     * from 0 to 1 over 300 ms, in a fresh set with ShowButtonsListener attached. The time-out
     * layout's visibility is not changed here.
     */
    public static void hideTimeOutScreen(final ControlCenterView view) {
        final ObjectAnimator timeOutAnimator = ObjectAnimator.ofFloat(
                view.timeOutLayout, "alpha", 1, 0);
        final ObjectAnimator dragLayoutAnimator = ObjectAnimator.ofFloat(
                view.dragLayout, "alpha", 0, 1);
        timeOutAnimator.setDuration(300);
        dragLayoutAnimator.setDuration(300);
        view.fadeAnimator = new AnimatorSet();
        view.fadeAnimator.playTogether(timeOutAnimator, dragLayoutAnimator);
        view.fadeAnimator.start();
        view.fadeAnimator.addListener(new ShowButtonsListener(view));
    }

    /**
     * Picks the icon by the same rule initViews uses, for callers that switch brightness mode
     * later.
     */
    public static void updateAutoBrightnessIcon(final ControlCenterView view,
                                                boolean autoBrightness) {
        if (autoBrightness)
            view.brightModeButton.setImageResource(R.drawable.ic_brightness_auto);
        else
            view.brightModeButton.setImageResource(R.drawable.ic_brightness_black);
    }

    /**
     * Title and artist are shown only when the state is playing or paused and title, artist and
     * album art are all non-null; the bitmap itself is not displayed. The pause icon needs both a
     * playing state and an enabled listener service, and in every other case the button shows
     * play.
     */
    public void updateMusicInfo(int playState, String title, String artist, Bitmap albumArt) {
        if ((playState == PlaybackState.STATE_PLAYING ||
                playState == PlaybackState.STATE_PAUSED)
                && title != null && artist != null && albumArt != null) {
            titleText.setText(title);
            artistText.setText(artist);
            if (playState == PlaybackState.STATE_PLAYING &&
                    RemoteControllerService.isListenerEnabled(context))
                playPauseButton.setImageResource(R.drawable.pause);
            else
                playPauseButton.setImageResource(R.drawable.play);
        } else {
            // In this branch the default strings replace the text, and the play/pause icon keeps
            // whatever image it last had.
            titleText.setText(context.getString(R.string.default_song));
            artistText.setText(context.getString(R.string.default_artist));
        }
    }

    /**
     * Cancels any running message fade and starts a new 3-second one on a fresh set, so a second
     * message restarts the timing.
     */
    public void showMessage(String message) {
        messageText.setText(message);
        messageAnimator.cancel();
        // The 21 keyframes split the animation fraction into 20 equal steps. Alpha rises over the
        // first 2, holds at 1 for 13, and fades to 0 over the last 5.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(messageText,
                "alpha", 0.25f, .5f,
                1f, 1f, 1f, 1f, 1, 1, 1f, 1, 1, 1, 1, 1, 1f, 1, .9f, .8f, .6f, .5f, 0f)
                .setDuration(3000);

        messageAnimator = new AnimatorSet();
        messageAnimator.play(alphaAnimator);
        messageAnimator.start();
    }

    /**
     * Takes only a context, so it works without a view, but writing system settings needs the
     * WRITE_SETTINGS permission. When auto-rotate is on, it first stores the current display
     * rotation in USER_ROTATION before turning the accelerometer off. In every branch, the last
     * write sets ACCELEROMETER_ROTATION to flag.
     */
    public static void setAutoRotateEnabled(Context context, boolean flag) {
        try {
            boolean autoRotate = Settings.System
                    .getInt(context.getContentResolver(),
                            Settings.System.ACCELEROMETER_ROTATION) == 1;
            if (autoRotate) {
                Display display = ((WindowManager) context
                        .getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay();
                Settings.System.putInt(context.getContentResolver(),
                        Settings.System.USER_ROTATION, display.getRotation());
                Settings.System.putInt(context.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0);
            } else {
                Settings.System.putInt(context.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 1);
            }
            Settings.System.putInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, flag ? 1 : 0);
        } catch (Settings.SettingNotFoundException e) {
            // The read that throws comes before any write, so a missing setting leaves everything
            // unchanged.
            e.printStackTrace();
        }
    }

    /**
     * The touch listeners send these action codes: 0 for play/pause, 1 for next, 2 for previous.
     */
    public interface MusicListener {
        void onMenuAction(int action);
    }

    public interface PanelListener {
        /** Returns true when the filter was applied, so the button may show it. */
        boolean onDisturbChanged(boolean enabled);
    }

    public interface StateListener {
        void onTorchChanged(boolean on);
    }

    /**
     * Assigned through setAirPlaneModeListener and read back through getAirplaneModeListener.
     */
    public interface AirplaneModeListener{
        void onAirplaneModeClicked();
    }
}
