/*
 * Keeps a small gesture pad overlay on one screen edge and, on demand, shows a full-screen control
 * center overlay above other apps. onCreate inflates both views, registers receivers and observers
 * for screen, configuration, rotation, system settings, Bluetooth and connectivity changes, then
 * attaches or detaches the pad depending on whether preferences mark the app active. Its state
 * lives in public fields, also exposed through static getters and setters that take the service as
 * an argument; showControlCenter and hideControlCenter work on the same fields. Media state is
 * cached here so each newly built control center starts from it, and media commands reach
 * RemoteControllerService only while bound is true. When the service is destroyed, runs low on
 * memory or loses its task, it schedules its own restart.
 */
package com.soltato.controlcenter.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.RemoteController;
import android.media.session.PlaybackState;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.soltato.controlcenter.R;
import com.soltato.controlcenter.ui.activity.ControlActivity;

import app.device.AppPreferences;
import app.device.AppScheduler;
import app.device.CameraController;
import app.control.model.ControlRect;
import app.control.service.ActionCallbackAdapter;
import app.control.service.ArtworkTarget;
import app.control.service.BluetoothReceiver;
import app.control.service.ConnectivityReceiver;
import app.control.service.ControlActionReceiver;
import app.control.service.ControlAdapter;
import app.control.service.ControlAlphaListener;
import app.control.service.ControlDragListener;
import app.control.service.ControlServiceConnection;
import app.control.service.MenuActionListener;
import app.control.service.RemoteClientListener;
import app.control.service.RotationObserver;
import app.control.service.ScreenStateReceiver;
import app.control.service.StateChangeListener;
import app.notification.LockscreenNotification;
import app.system.manager.AudioHelper;
import app.system.overlay.OverlayWindowManager;
import app.control.ControlCenterView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.util.Calendar;

public class ControlService extends Service {

    /**
     * Guards showControlCenter and hideControlCenter so the overlay is added or removed at most
     * once per transition; VolumeObserver also skips updates while it is false.
     */
    public boolean visible = false;
    public WindowManager windowManager;
    public OverlayWindowManager windowHelper;
    public ControlCenterView controlCenter;

    public LayoutInflater layoutInflater;

    public LinearLayout controlCenterLayout;

    public View gesturePad;
    public View controlCenterView;
    public ImageView gestureBar;
    public LinearLayout.LayoutParams layoutParams;
    public ImageView backgroundView;
    /**
     * Filled by updateScreenMetrics in pixels, which computePadRect and showControlCenter both
     * call first, so these follow the current orientation.
     */
    public float screenWidth;
    public float screenHeight;
    /**
     * navBarOffset is reset to 0 on every updateScreenMetrics call, so its subtractions in
     * computePadRect and showControlCenter currently change nothing; padding comes from a
     * dimension resource in onCreate and is the pad's thickness.
     */
    public int navBarOffset, padding;
    /**
     * Gesture state that this class never reads itself; it is reached only through the static
     * getters and setters below.
     */
    public float velocityY = 0;
    public VelocityTracker velocityTracker = null;
    public float downY, downX;
    public boolean torchOn = false;
    /**
     * Cleared before each unbindService call here so a connection is never unbound twice; it is
     * never set to true within this class.
     */
    public boolean bound = false;
    public CameraController cameraController;
    public LockscreenNotification notificationHelper;
    public ForegroundController foregroundController;
    public RemoteControllerService remoteService;
    public AppPreferences preferences;

    /**
     * Starts as stopped; togglePlayback treats every state other than STATE_PLAYING as not
     * playing, so stopped and paused behave the same there.
     */
    public int playbackState = PlaybackState.STATE_STOPPED;
    public String trackTitle;
    public String trackArtist;
    public Bitmap albumArt;

    public Intent serviceIntent;

    public static float getDownY(ControlService service) {
        return service.downY;
    }

    public static float getDownX(ControlService service) {
        return service.downX;
    }

    public static VelocityTracker getVelocityTracker(ControlService service) {
        return service.velocityTracker;
    }

    public static float getVelocityY(ControlService service) {
        return service.velocityY;
    }

    public static LinearLayout getControlCenterLayout(ControlService service) {
        return service.controlCenterLayout;
    }

    public static float getScreenWidth(ControlService service) {
        return service.screenWidth;
    }

    public static View getControlCenterView(ControlService service) {
        return service.controlCenterView;
    }

    public static float getScreenHeight(ControlService service) {
        return service.screenHeight;
    }

    public static int getPadding(ControlService service) {
        return service.padding;
    }

    /**
     * Move the control center back to its origin and make it fully opaque
     */
    public static void resetControlCenterPosition(ControlService service) {
        service.controlCenterLayout.animate()
                .x(0)
                .y(0)
                .setDuration(0)
                .start();
        service.controlCenterView.setAlpha(1.0F);
    }

    public static AppPreferences getPreferences(ControlService service) {
        return service.preferences;
    }

    public static ImageView getBackgroundView(ControlService service) {
        return service.backgroundView;
    }

    public static ControlCenterView getControlCenter(ControlService service) {
        return service.controlCenter;
    }

    public static ForegroundController getForegroundController(ControlService service) {
        return service.foregroundController;
    }

    public static void refreshLayout(ControlService service) {
        service.refreshLayout();
    }

    public static LockscreenNotification getNotificationHelper(ControlService service) {
        return service.notificationHelper;
    }

    public static String getTrackTitle(ControlService service) {
        return service.trackTitle;
    }

    public static String getTrackArtist(ControlService service) {
        return service.trackArtist;
    }

    public static int getPlaybackState(ControlService service) {
        return service.playbackState;
    }

    public static RemoteController.OnClientUpdateListener getRemoteUpdateListener(ControlService service) {
        return service.remoteUpdateListener;
    }

    public static void attachGesturePad(ControlService service) {
        service.attachGesturePad();
    }

    public static Bitmap getAlbumArt(ControlService service) {
        return service.albumArt;
    }

    public static CameraController getCameraController(ControlService service) {
        return service.cameraController;
    }

    public static boolean isVisible(ControlService service) {
        return service.visible;
    }

    public static void detachGesturePad(ControlService service) {
        service.detachGesturePad();
    }

    /**
     * Each static setter stores the value and returns it, so a call can be used inside an
     * expression.
     */
    public static float setDownX(ControlService service, float downX) {
        service.downX = downX;
        return downX;
    }

    public static float setVelocityY(ControlService service, float velocityY) {
        service.velocityY = velocityY;
        return velocityY;
    }

    public static float setDownY(ControlService service, float downY) {
        service.downY = downY;
        return downY;
    }

    public static VelocityTracker setVelocityTracker(ControlService service, VelocityTracker velocityTracker) {
        service.velocityTracker = velocityTracker;
        return velocityTracker;
    }

    public static String setTrackArtist(ControlService service, String trackArtist) {
        service.trackArtist = trackArtist;
        return trackArtist;
    }

    public static String setTrackTitle(ControlService service, String trackTitle) {
        service.trackTitle = trackTitle;
        return trackTitle;
    }

    public static boolean setTorchOn(ControlService service, boolean torchOn) {
        service.torchOn = torchOn;
        return torchOn;
    }

    public static int setPlaybackState(ControlService service, int playbackState) {
        service.playbackState = playbackState;
        return playbackState;
    }

    public static Bitmap setAlbumArt(ControlService service, Bitmap albumArt) {
        service.albumArt = albumArt;
        return albumArt;
    }

    public static CameraController setCameraController(ControlService service, CameraController cameraController) {
        service.cameraController = cameraController;
        return cameraController;
    }

    /**
     * Turn the torch on in the background or turn it off
     */
    public static void switchTorch(ControlService service, boolean torchOn) {
        // The flag is stored before the task starts so TorchTask.onPostExecute sees the latest
        // request; turning off without a controller does nothing, since none was ever created.
        service.torchOn = torchOn;
        if (service.torchOn) {
            service.new TorchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            CameraController cameraController = service.cameraController;
            if (cameraController != null) {
                cameraController.turnOffTorch();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable; it runs only as a started service.
        return null;
    }

    /**
     * These listener objects are built with the service reference during instance construction,
     * before onCreate runs, and are registered or used later.
     */
    public BroadcastReceiver screenReceiver = new ScreenStateReceiver(ControlService.this);

    public SimpleTarget<GlideDrawable> wallpaperTarget = new ArtworkTarget(ControlService.this);

    public BroadcastReceiver configReceiver = new ControlActionReceiver(ControlService.this);

    /**
     * Each observer gets its Handler here, on the thread that constructs the service, so change
     * callbacks are posted to that thread's looper.
     */
    public ContentObserver rotationObserver = new RotationObserver(ControlService.this, new Handler());

    public ServiceConnection remoteConnection = new ControlServiceConnection(ControlService.this);

    public RemoteController.OnClientUpdateListener remoteUpdateListener = new RemoteClientListener(ControlService.this);

    @Override
    public void onCreate() {
        super.onCreate();
        // Shared fill-parent params used whenever a new ControlCenterView is added into
        // controlCenterLayout.
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // Both views are inflated once with no parent and live for the whole service; attach,
        // detach, show and hide only add them to or remove them from the window.
        gesturePad = layoutInflater.inflate(R.layout.layout_gesture_pad, null, false);
        gestureBar = gesturePad.findViewById(R.id.myImageViewGesturePad);

        controlCenterView = layoutInflater.inflate(R.layout.layout_main_control_center, null, false);
        backgroundView = controlCenterView.findViewById(R.id.myImageViewBg);

        controlCenterLayout = controlCenterView.findViewById(R.id.layoutControlCenter);


        // The same fullscreen layout flags go on both overlays so they draw behind the status bar
        // instead of being pushed below it.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
        gesturePad.setSystemUiVisibility(uiOptions);
        controlCenterView.setSystemUiVisibility(uiOptions);


        padding = getResources().getDimensionPixelSize(R.dimen.dimen_20);


        // The drag listener on the pad is what opens the control center; it must be set after the
        // views are inflated because it is constructed with this service.
        gesturePad.setOnTouchListener(new ControlDragListener(ControlService.this));
        serviceIntent = new Intent(ControlService.this, RemoteControllerService.class);

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowHelper = new OverlayWindowManager(windowManager);
        foregroundController = new ForegroundController(this);
        notificationHelper = new LockscreenNotification(this);
        preferences = AppPreferences.getInstance(ControlService.this);

        // One receiver handles screen on, screen off and the hide action; each receiver registered
        // here is unregistered in onDestroy, so the two lists must stay in step.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction("com.soltato.controlcenter.service.ACTION_HIDE_CONTROL");
        registerReceiver(screenReceiver, intentFilter);


        IntentFilter intentConfigFilter = new IntentFilter();
        intentConfigFilter.addAction("com.soltato.controlcenter.service.ACTION_CONFIGURATION");
        intentConfigFilter.addAction("com.soltato.controlcenter.service.ACTION_ENABLE");
        registerReceiver(configReceiver, intentConfigFilter);

        // Watches only the auto-rotate setting, including descendant URIs.
        getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true,
                rotationObserver);
        // Observes the whole system settings table with descendants, so any system setting change,
        // not only volume, triggers VolumeObserver.onChange.
        volumeObserver = new VolumeObserver(ControlService.this, new Handler());
        getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);

        IntentFilter bluetoothFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothReceiver, bluetoothFilter);

        IntentFilter connectivityReceiverFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, connectivityReceiverFilter);

        // Active: the service goes to the foreground with the lock screen notification under the
        // fixed id and shows the pad. Inactive: it leaves the foreground and removes the pad.
        if (preferences.isActive()) {
            Notification notification = notificationHelper.buildNotification();
            startForeground(121223, notification);
            attachGesturePad();
        } else {
            ForegroundController.stop(foregroundController);
            detachGesturePad();
        }


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // ignored here because all setup happens in onCreate.
        return Service.START_STICKY;
    }

    /**
     * Takes the real size of the default display in its current rotation, for example 1080 by 2340
     * in portrait and 2340 by 1080 in landscape.
     */
    public final void updateScreenMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        navBarOffset = 0;
    }
    @Override
    public void onDestroy() {

        super.onDestroy();
        // The restart alarm is armed first, so it is set even if one of the unregister calls below
        // throws.
        scheduleRestart();
        unregisterReceiver(configReceiver);
        unregisterReceiver(screenReceiver);
        unregisterReceiver(connectivityReceiver);
        unregisterReceiver(bluetoothReceiver);
        getContentResolver().unregisterContentObserver(rotationObserver);
        getContentResolver().unregisterContentObserver(volumeObserver);

        // Unbinding a connection that is not bound throws, hence the check.
        if (bound) {
            bound = false;
            unbindService(remoteConnection);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation changes the screen metrics, so the pad is re-measured and moved; nothing is
        // done while inactive because the pad is then detached.
        if (preferences.isActive()) {
            refreshLayout();
        }
    }

    @Override
    public void onLowMemory() {
        // Arms the same five-second restart alarm as onDestroy, in case the process is killed
        // after this callback.
        scheduleRestart();
        super.onLowMemory();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        scheduleRestart();
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Builds the pad rectangle from the current screen size, the chosen edge and the size
     * preference, with the pad length based on a third of the shorter screen side.
     */
    public final ControlRect computePadRect() {

        updateScreenMetrics();

        int padPosition = preferences.getPadEdge();
        // Example: screen 1080 by 2340 gives 1080, a default size of 360, and with KEY_PAD_Width =
        // 20 a refine of 72 for a pad of 432. The default -1 gives 360 * -1 / 100 = -3 in integer
        // division, so the pad is 357.
        int screenMinDimen = (int) Math.min(screenHeight, screenWidth);
        int padDefaultSize = screenMinDimen / 3;
        int padSizeFactor = preferences.preferences.getInt("KEY_PAD_Width", -1);
        int padSizeRefine = padDefaultSize * padSizeFactor / 100;
        int padSize = padDefaultSize + padSizeRefine;
        ControlRect gestureRect = new ControlRect();
        // For the bottom edge, right and bottom carry the pad's length and thickness rather than
        // edge coordinates; for the side edges, bottom carries the length and right the thickness.
        // Bottom example with padSize 432 on 1080 by 2340: left = 540 - 216 = 324, top = 2340 -
        // padding.
        switch (padPosition) {
        case 0: // Bottom
            gestureRect.left = (int) (screenWidth / 2) - padSize / 2;
            gestureRect.top = (int) screenHeight - padding - navBarOffset;
            gestureRect.bottom = padding;
            gestureRect.right = padSize;
            break;

        case 1: // Left
            gestureRect.left = 0;
            gestureRect.top = (int) (screenHeight / 2) - padSize / 2;
            gestureRect.bottom = padSize;
            gestureRect.right = padding;
            break;

        case 2: // Right
            gestureRect.left = (int) screenWidth - padding;
            gestureRect.top = (int) (screenHeight / 2) - padSize / 2;
            gestureRect.bottom = padSize;
            gestureRect.right = padding;
            break;

        // Any edge value other than 0, 1 or 2 is laid out like the bottom edge.
        default:
            gestureRect.left = (int) (screenWidth / 2) - padSize / 2;
            gestureRect.top = (int) screenHeight - padding - navBarOffset;
            gestureRect.bottom = padding;
            gestureRect.right = padSize;
            break;
        }
        return gestureRect;
    }

    public final void attachGesturePad() {
        try {
            // Removes any earlier copy first so that repeated calls never add the pad twice; the
            // exception when it is not attached is ignored on purpose.
            windowHelper.removeOverlay(gesturePad);
        } catch (Exception e) {
        }

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT);

        params.gravity = Gravity.CENTER | Gravity.LEFT;

        int color = preferences.getPadColor();
        // Setting the color everytime
        gestureBar.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        updatePadImage();

        // The window position and size come from computePadRect; the tint and image are set before
        // the view is added so it first appears already styled.
        windowHelper.addOverlay(computePadRect(), true, gesturePad);
        // The media listener service is bound only when its listener is enabled and it is not
        // already bound.
        if (RemoteControllerService.isListenerEnabled(ControlService.this)) {
            if (!bound) {
                bindService(serviceIntent, remoteConnection, BIND_AUTO_CREATE);
            }

        }
        // Tells ControlActivity to finish, so attaching the pad also closes any open
        // control-center activity.
        Intent finishIntent = new Intent("com.soltato.controlcenter.ui.activity.ACTION_FINISH");
        sendBroadcast(finishIntent);

    }


    public final void detachGesturePad() {
        try {
            // Same ignored exception as in attachGesturePad, so detaching a pad that was never
            // attached is harmless.
            windowHelper.removeOverlay(gesturePad);
        } catch (Exception e) {
        }
        if (bound) {
            bound = false;
            unbindService(remoteConnection);
        }
    }

    /**
     * Updates the window only while the pad is attached, because updateViewLayout throws
     * otherwise. The colour here is read straight from the preference, with white as the default.
     */
    public final void refreshLayout() {

        WindowManager.LayoutParams params = AppScheduler.createLayoutParams(computePadRect(), true);
        int color = preferences.preferences.getInt("KEY_PAD_COLOR", Color.WHITE);
        // Setting the color everytime
        gestureBar.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        updatePadImage();
        if (gesturePad.getParent() != null) windowHelper.windowManager.updateViewLayout(gesturePad, params);

    }

    /**
     * Show control center
     */
    public static void showControlCenter(ControlService service) {
        // A second call while visible does nothing, so the overlay and the ControlCenterView are
        // built only once per show.
        if (!service.visible) {
            service.visible = true;
            service.updateScreenMetrics();
            // Covers the whole display, since navBarOffset was just reset to 0.
            ControlRect controlRect = new ControlRect(0, 0, (int) service.screenWidth, (int) service.screenHeight - service.navBarOffset);


            service.windowHelper.addOverlay(controlRect, true, service.controlCenterView);

            // A fresh ControlCenterView is built on each show and released in hideControlCenter,
            // so its listeners are recreated every time.
            service.controlCenter = new ControlCenterView(service, new MenuActionListener(service), new StateChangeListener(service), new ActionCallbackAdapter(service));

            // Seeds the new view from the media state cached on the service, which may still be
            // null before any track info arrives.
            service.controlCenter.updateMusicInfo(service.playbackState, service.trackTitle, service.trackArtist, service.albumArt);

            // Handling Do Not Disturb mode
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Starts as INTERRUPTION_FILTER_ALL, meaning not in Do Not Disturb, and stays so
                // unless one of the sources below can be read.
                int disturbFlag = NotificationManager.INTERRUPTION_FILTER_ALL;
                // With notification-policy permission, the filter is read from NotificationManager
                // on M and above when access is granted. Without it, the filter comes from the
                // bound remote service, but only while bound and its listener is enabled.
                if (AppScheduler.hasNotificationPolicy(service)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        NotificationManager notificationManager = (NotificationManager) service.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                        if (notificationManager.isNotificationPolicyAccessGranted()) {
                            disturbFlag = notificationManager.getCurrentInterruptionFilter();
                        }
                    }
                } else {
                    if (service.bound && RemoteControllerService.isListenerEnabled(service)) {
                        disturbFlag = service.remoteService.getCurrentInterruptionFilter();
                    }

                }

                // Any filter other than ALL, such as priority, alarms or none, shows Do Not
                // Disturb as selected.
                service.controlCenter.setDisturbSelected(disturbFlag != NotificationManager.INTERRUPTION_FILTER_ALL);
            } else {
                service.controlCenter.setDisturbSelected(false);
            }

            // Restores the torch button from the flag, which switchTorch keeps up to date even
            // while the overlay is hidden.
            service.controlCenter.setTorch(service.torchOn);

            service.controlCenter.setOnCustomDragListener(new ControlAlphaListener(service));
            service.controlCenter.setAirPlaneModeListener(new ControlAdapter(service));

            // Insert into the view hierarchy
            service.controlCenterLayout.addView(service.controlCenter, service.layoutParams);

            // Binds the media listener service on show as well, covering the case where it was
            // enabled after the pad was attached.
            if (RemoteControllerService.isListenerEnabled(service)) {
                if (!service.bound) {
                    service.bindService(service.serviceIntent, service.remoteConnection, BIND_AUTO_CREATE);
                }

            }

            // A short 50 ms vibration confirms the open, only when the preference allows it.
            if (service.preferences.isVibrationEnabled()) {
                Vibrator vibrator = (Vibrator) service.getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(50);
            }

            // When this preference is true the wallpaper comes from a file path stored under
            // WallPath; otherwise a bundled drawable is chosen by index.
            if (service.preferences.preferences.getBoolean("wallPaperFromMesiastore", false)) {

                String wallPath = service.preferences.getString("WallPath");
                // Both an empty path and a file that no longer exists lead to the bundled first
                // wallpaper.
                if (wallPath != null && !wallPath.equals("")) {
                    File wallFile = new File(wallPath);
                    if (wallFile.exists()) {
                        Glide.with(service).load(wallFile).into(service.wallpaperTarget);
                    } else {
                        // As a fallback load the first wallpaper in the bundled set
                        Glide.with(service).load(R.drawable.wallpaper_01).into(service.wallpaperTarget);
                    }
                } else {
                    // As a fallback load the first wallpaper in the bundled set
                    Glide.with(service).load(R.drawable.wallpaper_01).into(service.wallpaperTarget);
                }
            } else {

                // The stored index is zero-based and the names are one-based with two digits:
                // index 0 resolves "wallpaper_01" and index 9 resolves "wallpaper_10".
                int wallpaperResId = service.getResources().getIdentifier("wallpaper_" +
                        String.format("%02d", service.preferences.getWallpaperResource() + 1)
                        , "drawable", service.getPackageName());
                Glide.with(service).load(wallpaperResId).into(service.wallpaperTarget);
            }
            // FLAG_ACTIVITY_NEW_TASK is needed because an activity is started from a service
            // context rather than from an activity.
            Intent intent = new Intent(service, ControlActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.startActivity(intent);

        }
    }

    /**
     * Hide control center
     */
    public static void hideControlCenter(ControlService service) {
        // Does nothing when already hidden, so hide broadcasts and other hide calls can repeat
        // safely.
        if (service.visible) {
            service.visible = false;
            // The view is released before it leaves the hierarchy, then the overlay window is
            // removed.
            service.controlCenter.release();
            service.controlCenterLayout.removeAllViews();
            service.windowHelper.removeOverlay(service.controlCenterView);
            // Snaps the layout back to its origin with zero duration so the next show does not
            // start where a drag left it.
            service.controlCenterLayout.animate()
                    .x(0)
                    .y(0)
                    .setDuration(0)
                    .start();
            service.sendFinishBroadcast();
        }
    }

    /**
     * Update media play/pause state
     */
    public void togglePlayback() {
        // Toggles playback and does nothing when no remote service is bound. If play returns
        // false the state stays paused. The cached state is updated before the view is refreshed.
        if (bound) {

            // If play() returns true the state becomes playing; otherwise it stays paused. Pausing
            // sets the state before calling the service.
            if (playbackState != PlaybackState.STATE_PLAYING) {
                if (!remoteService.play()) {
                    playbackState = PlaybackState.STATE_PAUSED;
                } else {
                    playbackState = PlaybackState.STATE_PLAYING;
                }
            } else {
                playbackState = PlaybackState.STATE_PAUSED;
                remoteService.pause();
            }

            if (controlCenter != null) {
                controlCenter.updateMusicInfo(playbackState, trackTitle, trackArtist, albumArt);
            }

        }

    }

    /**
     * Skip to next song
     */
    public void skipNext() {
        // Ignored when not bound, since remoteService is only usable through an active binding.
        if (bound) {
            remoteService.skipNext();
        }
    }

    /**
     * Skip to last song
     */
    public void skipPrevious() {
        // Ignored when not bound, just as in skipNext.
        if (bound) {
            remoteService.skipPrevious();
        }
    }

    public final void sendFinishBroadcast() {
        Intent intent = new Intent("com.soltato.controlcenter.ui.activity.ACTION_FINISH");
        ControlService.this.sendBroadcast(intent);
    }

    /**
     * Schedule a start command for this service five seconds from now.
     * Called from 'onDestroy()', 'onLowMemory()' and 'onTaskRemoved()' methods
     */
    public final void scheduleRestart() {
        // The explicit component plus setPackage keeps the restart intent inside this app.
        Intent restartService = new Intent(getApplicationContext(), ControlService.class);
        restartService.setPackage(getPackageName());
        // The fixed request code 1 makes every call build a matching PendingIntent, so the cancel
        // below removes any earlier pending restart before a new one is set.
        PendingIntent restartServicePI = PendingIntent.getService(
                getApplicationContext(),
                1, restartService,
                PendingIntent.FLAG_ONE_SHOT);
        // The trigger is wall-clock time five seconds ahead with RTC_WAKEUP, so the device wakes
        // for it.
        AlarmManager myAlarmService = (AlarmManager) getApplicationContext()
                .getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        if (myAlarmService != null) {
            myAlarmService.cancel(restartServicePI);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On M and above setAndAllowWhileIdle lets the alarm fire during Doze; older
                // versions use setExact.
                myAlarmService.setAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        calendar.getTimeInMillis() + 5000,
                        restartServicePI);
            } else {
                myAlarmService.setExact(
                        AlarmManager.RTC_WAKEUP,
                        calendar.getTimeInMillis() + 5000,
                        restartServicePI);
            }
        }
    }

    /**
     * Picks the bar image for the current edge; for any other value the previous image is kept,
     * unlike computePadRect, which falls back to bottom.
     */
    public final void updatePadImage() {
        int edge = preferences.getPadEdge();
        switch (edge) {
        case 0:
            gestureBar.setImageResource(R.drawable.bg_gesture_bar_bottom);
            break;
        case 1:
            gestureBar.setImageResource(R.drawable.bg_gesture_bar_left);
            break;
        case 2:
            gestureBar.setImageResource(R.drawable.bg_gesture_bar_right);
            break;
        }
    }

    /**
     * Created and registered in onCreate rather than at construction, and unregistered in
     * onDestroy.
     */
    public VolumeObserver volumeObserver;


 
 
    /**
     * Both receivers are registered in onCreate for Bluetooth state and connectivity changes and
     * unregistered in onDestroy.
     */
    public BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(ControlService.this);

    public BroadcastReceiver bluetoothReceiver = new BluetoothReceiver(ControlService.this);

    /**
     * Takes the service out of the foreground state
     */
    public static class ForegroundController {
        public final ControlService outer;

        ForegroundController(ControlService outer) {
            this.outer = outer;
        }

        private ControlService getService() {
            return outer;
        }

        public static void stop(ForegroundController foregroundController) {
            // Passing true also removes the foreground notification.
            foregroundController.getService().stopForeground(true);
        }
    }

    /**
     * Observes system settings changes and refreshes volume and brightness in the control center
     */
    public class VolumeObserver extends ContentObserver {

        /**
         * Only the handler is used; callbacks are posted on it.
         */
        public VolumeObserver(Context context, Handler handler) {
            super(handler);
        }

        @Override
        public boolean deliverSelfNotifications() {
            // Changes made through this observer itself are not reported back to it.
            return false;
        }

        @Override
        public void onChange(boolean selfChange) {

            // The raw music stream volume is read on every settings change, but the view is
            // updated only while the control center is shown.
            int volume = AudioHelper.getInstance(ControlService.this).audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (visible) {
                if (controlCenter != null) {

                    int maxVolume = AudioHelper.getInstance(ControlService.this).audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // Scales to a percentage in integer math, for example volume 7 of 15 gives 700
                    // / 15 = 46.
                    volume = volume * 100 / maxVolume;
                    controlCenter.setVolume(volume);
                    // Brightness is refreshed here too, since the observer covers the whole system
                    // settings table.
                    controlCenter.refreshBrightness();
                }
            }

        }

    }
    /**
     * Creates the controller lazily on a pool thread, then turns the torch on. The result is not
     * used; if the torch was switched off meanwhile, it is turned off again.
     */
    public class TorchTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        public Boolean doInBackground(Void... voids) {
            if (cameraController == null) {
                // Created on the pool thread on first use and kept in the field, so later toggles
                // reuse it.
                cameraController = new CameraController(ControlService.this);
            }

            return cameraController.turnOnTorch();
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            if (!torchOn) {
                cameraController.turnOffTorch();
            }
        }
    }

}
