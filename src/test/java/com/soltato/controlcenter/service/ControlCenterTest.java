/*
 * Runs ControlService and its pull-in panel end to end under Robolectric. Each test starts the
 * service with the active flag written to AppPreferences, drives it with broadcasts sent through
 * the application, and pulls the ControlCenterView in with made-up touch events on the gesture
 * pad. Tiles and sliders are then tapped and their effects read back through shadows of the system
 * services. setUp clears preferences and the AudioHelper and WifiHelper singletons and makes
 * AsyncTasks run inline, so each test starts from the same settings. Helpers share the
 * application, resolver and preferences fields, and idle runs the main looper after each step so
 * posted work and animations take effect.
 */
package com.soltato.controlcenter.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.soltato.controlcenter.R;
import com.soltato.controlcenter.ui.activity.ControlActivity;
import com.soltato.controlcenter.widget.ScreenTimeOutLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.control.ControlCenterView;
import app.control.list.ControlListAdapter;
import app.control.model.TrackInfo;
import app.control.touch.ControlTouchCallback;
import app.device.AppPreferences;
import app.system.manager.AudioHelper;
import app.system.manager.WifiHelper;

@RunWith(RobolectricTestRunner.class)
public class ControlCenterTest {
    /**
     * Prefix of the service's broadcast actions; names such as ACTION_ENABLE or
     * ACTION_CONFIGURATION are appended to form the action strings sent below.
     */
    static final String PKG = "com.soltato.controlcenter.service.";
    Application app;
    ContentResolver cr;
    AppPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        cr = app.getContentResolver();
        prefs = AppPreferences.getInstance(app);
        // The app's singletons outlive a test; start each from a clean state.
        prefs.preferences.edit().clear().commit();
        AudioHelper.instance = null;
        WifiHelper.instance = null;
        ShadowSettings.setCanDrawOverlays(true);
        // AsyncTasks run on the calling thread, so background work the app starts is finished
        // before the next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Settings a device has from the start.
        Settings.System.putInt(cr, Settings.System.SCREEN_BRIGHTNESS, 127);
        Settings.System.putInt(cr, Settings.System.ACCELEROMETER_ROTATION, 1);
    }

    /**
     * The flag is written before create, so it is already stored when the service first runs; the
     * service is returned after create and one onStartCommand with start id 1.
     */
    ControlService start(boolean active) {
        prefs.setActive(active);
        return Robolectric.buildService(ControlService.class).create().startCommand(0, 1).get();
    }

    /**
     * A view counts as shown when the shadow window manager holds it; this is how pad and panel
     * attachment are checked.
     */
    boolean attached(View v) {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews().contains(v);
    }

    /**
     * Receivers run on the main looper, so idling zero ms delivers the broadcast before send
     * returns.
     */
    void send(Intent intent) {
        app.sendBroadcast(intent);
        idle(0);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Touches v through its own listeners, or through l when given. */
    static void touch(View v, View.OnTouchListener l, int action, float y, long t) {
        // Every event is at x 100 with only y and time varying; with a listener given, the event
        // skips the view's dispatch and goes to that listener alone.
        MotionEvent e = MotionEvent.obtain(0, t, action, 100, y, 0);
        if (l == null) v.dispatchTouchEvent(e); else l.onTouch(v, e);
    }

    /** Drags the bottom pad up, as the user pulls the panel in, and lets the panel lay out. */
    ControlCenterView pull(ControlService s) {
        long t = SystemClock.uptimeMillis();
        // Down at 465 lands on the bottom pad, which spans y 450 to 470. The first move of 25 px
        // passes half the pad's thickness and shows the panel. The last move and the release are
        // still going up, so the panel snaps open.
        touch(s.gesturePad, null, MotionEvent.ACTION_DOWN, 465, t);
        touch(s.gesturePad, null, MotionEvent.ACTION_MOVE, 440, t + 10);
        touch(s.gesturePad, null, MotionEvent.ACTION_MOVE, 300, t + 20);
        touch(s.gesturePad, null, MotionEvent.ACTION_UP, 200, t + 30);
        idle(100);
        return s.controlCenter;
    }

    /**
     * Down and up at (1,1) go through dispatch, so the view's click listener fires; idle then runs
     * what the click posted.
     */
    static void tap(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(0);
    }

    /**
     * Taking an intent removes it from the queue, so each call gives the next started activity, or
     * null when none is left.
     */
    Intent lastStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Registers pkg.Main as a launcher activity, so launch intents for pkg resolve. An optional
     * action adds a default-category filter, so implicit intents such as image capture resolve to
     * the same activity.
     */
    void installApp(String pkg, String action) throws Exception {
        ComponentName c = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(c);
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, f);
        if (action != null) {
            IntentFilter g = new IntentFilter(action);
            g.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, g);
        }
    }

    /**
     * Returns the resource id the drawable was created from, so icon state is checked by resource
     * rather than by pixels.
     */
    static int drawableRes(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startsForegroundWithPadAndFollowsEnableAndScreen() {
        // Opening ControlActivity with START true must queue ControlService as a started service.
        ControlActivity activity = Robolectric.buildActivity(ControlActivity.class, new Intent().putExtra("START", true)).create().get();
        assertEquals(ControlService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        ControlService s = start(true);
        assertEquals(121223, shadowOf(s).getLastForegroundNotificationId());
        assertTrue(attached(s.gesturePad));
        // RUN false stops foreground and removes the pad, and RUN true brings it back; screen off
        // and screen on detach and reattach it the same way.
        send(new Intent(PKG + "ACTION_ENABLE").putExtra("RUN", false));
        assertTrue(shadowOf(s).isForegroundStopped());
        assertFalse(attached(s.gesturePad));
        send(new Intent(PKG + "ACTION_ENABLE").putExtra("RUN", true));
        assertTrue(attached(s.gesturePad));
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        assertFalse(attached(s.gesturePad));
        send(new Intent(Intent.ACTION_SCREEN_ON));
        assertTrue(attached(s.gesturePad));
        // Destroying the service leaves an alarm whose pending intent targets ControlService
        // again.
        s.onDestroy();
        Intent restart = shadowOf(shadowOf((android.app.AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(ControlService.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void padOnChosenEdgeAndLiveConfiguration() {
        // Edge 1 is the left side, and KEY_PAD_Width is the percent added to the pad's base
        // length.
        prefs.setPadEdge(1);
        prefs.preferences.edit().putInt("KEY_PAD_Width", 20).commit();
        ControlService s = start(true);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) s.gesturePad.getLayoutParams();
        // Left edge, 320 px short side: 106 + 20 % = 127 px long, 20 px thick.
        assertEquals(0, p.x);
        assertEquals(20, p.width);
        assertEquals(127, p.height);
        // KEY_SEND 0 changes the edge. Value 2 is the right side, so x is 300, the 320 px width
        // less the 20 px thickness, and the bar takes its right-hand drawable.
        send(new Intent(PKG + "ACTION_CONFIGURATION").putExtra("KEY_SEND", 0).putExtra("KEY_VALUE", 2));
        assertEquals(300, ((WindowManager.LayoutParams) s.gesturePad.getLayoutParams()).x);
        assertEquals(R.drawable.bg_gesture_bar_right, drawableRes(s.gestureBar));
        // KEY_SEND 1 changes the length percent: 106 × 1.5 = 159 px.
        send(new Intent(PKG + "ACTION_CONFIGURATION").putExtra("KEY_SEND", 1).putExtra("KEY_VALUE", 50));
        assertEquals(159, ((WindowManager.LayoutParams) s.gesturePad.getLayoutParams()).height);
        prefs.preferences.edit().putInt("KEY_PAD_COLOR", Color.RED).commit();
        // KEY_SEND 2 applies the colour just written to preferences as an SRC_IN filter on the
        // bar.
        send(new Intent(PKG + "ACTION_CONFIGURATION").putExtra("KEY_SEND", 2).putExtra("KEY_VALUE", 0));
        assertEquals(new android.graphics.PorterDuffColorFilter(Color.RED, android.graphics.PorterDuff.Mode.SRC_IN), s.gestureBar.getColorFilter());
        // While the pad is off, a change is stored and applied when it comes back.
        send(new Intent(PKG + "ACTION_ENABLE").putExtra("RUN", false));
        send(new Intent(PKG + "ACTION_CONFIGURATION").putExtra("KEY_SEND", 0).putExtra("KEY_VALUE", 0));
        send(new Intent(PKG + "ACTION_ENABLE").putExtra("RUN", true));
        // Edge 0 is the bottom, so y is the 470 px screen height less the 20 px thickness: 450.
        assertEquals(450, ((WindowManager.LayoutParams) s.gesturePad.getLayoutParams()).y);
    }

    @Test
    public void dragPullsPanelInAndReleaseDecides() {
        ControlService s = start(true);
        long t = SystemClock.uptimeMillis();
        // Down at 465 lands on the bottom pad, which covers y 450 to 470.
        touch(s.gesturePad, null, MotionEvent.ACTION_DOWN, 465, t);
        touch(s.gesturePad, null, MotionEvent.ACTION_MOVE, 458, t + 10);
        assertFalse(s.visible); // 7 px: less than half the pad's 20 px
        // 25 px up passes the threshold. The panel is attached, the device vibrates for 50 ms, and
        // ControlActivity is started.
        touch(s.gesturePad, null, MotionEvent.ACTION_MOVE, 440, t + 20);
        assertTrue(s.visible);
        assertTrue(attached(s.controlCenterView));
        assertEquals(50, shadowOf((android.os.Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(ControlActivity.class.getName(), lastStarted().getComponent().getClassName());
        // The panel top follows the finger. Alpha is 1 − 235/470 = 0.5, halfway up the 470 px
        // screen.
        touch(s.gesturePad, null, MotionEvent.ACTION_MOVE, 235, t + 30);
        idle(0);
        assertEquals(235, s.controlCenterLayout.getY(), 0.5);
        assertEquals(0.5, s.controlCenterView.getAlpha(), 0.01);
        touch(s.gesturePad, null, MotionEvent.ACTION_UP, 200, t + 40); // still moving up: snaps open
        idle(0);
        assertTrue(s.visible);
        assertEquals(0, s.controlCenterLayout.getY(), 0.5);
        // A new drag whose last movement before release is downward hides the panel and detaches
        // its view.
        touch(s.gesturePad, null, MotionEvent.ACTION_DOWN, 200, t + 50);
        touch(s.gesturePad, null, MotionEvent.ACTION_MOVE, 205, t + 60);
        touch(s.gesturePad, null, MotionEvent.ACTION_UP, 300, t + 70); // moving down: hides
        idle(0);
        assertFalse(s.visible);
        assertFalse(attached(s.controlCenterView));
    }

    @Test
    public void panelHides() {
        ControlService s = start(true);
        // Each way of hiding is tried in turn, with the panel pulled in again before each: the
        // collapse button, the hide broadcast, screen off, back in ControlActivity, pausing
        // ControlActivity, and the activity finishing on its own.
        pull(s).findViewById(R.id.myImageButtonCollapse).performClick();
        assertFalse(s.visible);
        pull(s);
        send(new Intent(PKG + "ACTION_HIDE_CONTROL"));
        assertFalse(s.visible);
        pull(s);
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        assertFalse(s.visible);
        send(new Intent(Intent.ACTION_SCREEN_ON));
        pull(s);
        // The intent taken here is the ControlActivity start queued by the pull just before.
        ActivityController<ControlActivity> c = Robolectric.buildActivity(ControlActivity.class, lastStarted()).setup();
        c.get().onBackPressed();
        idle(0);
        assertFalse(s.visible);
        pull(s);
        Robolectric.buildActivity(ControlActivity.class, lastStarted()).setup().pause();
        idle(0);
        assertFalse(s.visible);
        pull(s);
        c = Robolectric.buildActivity(ControlActivity.class, lastStarted()).setup();
        // After a minute of looper time the activity has finished itself; the panel is then
        // checked hidden once the activity is paused.
        idle(60000);
        assertTrue(c.get().isFinishing());
        c.pause();
        idle(0);
        assertFalse(s.visible);
        // Dragging the panel body: down stretches and springs back, a short pull up springs back,
        // a pull up past a fifth of the height hides.
        ControlCenterView v = pull(s);
        View body = v.dragLayout;
        View.OnTouchListener l = v.dragLayout.dragHelper.touchListener;
        float h = body.getHeight();
        assertTrue(h > 0);
        // A 100 px drag downward stretches the body vertically, so scaleY goes above 1.
        touch(body, l, MotionEvent.ACTION_DOWN, 200, 0);
        touch(body, l, MotionEvent.ACTION_MOVE, 300, 10);
        idle(0);
        assertTrue(body.getScaleY() > 1);
        touch(body, l, MotionEvent.ACTION_UP, 300, 20);
        // A new drag while the release springs still run keeps its own stretch.
        touch(body, l, MotionEvent.ACTION_DOWN, 200, 30);
        touch(body, l, MotionEvent.ACTION_MOVE, 300, 40);
        idle(1000);
        // After a second the second drag's narrowing, scaleX below 0.99, is still applied; the
        // springs from the earlier release have not reset it.
        assertTrue(body.getScaleX() < 0.99);
        touch(body, l, MotionEvent.ACTION_UP, 300, 50);
        idle(1000);
        assertEquals(1, body.getScaleY(), 0.01);
        touch(body, l, MotionEvent.ACTION_DOWN, 200, 0);
        // A pull up of a tenth of the height is under the fifth needed, so the body springs back
        // to y 0 and full alpha while the panel stays shown.
        touch(body, l, MotionEvent.ACTION_MOVE, 200 - h / 10, 10);
        touch(body, l, MotionEvent.ACTION_UP, 200 - h / 10, 20);
        idle(1000);
        assertTrue(s.visible);
        assertEquals(0, body.getY(), 0.5);
        assertEquals(1, body.getAlpha(), 0.01);
        touch(body, l, MotionEvent.ACTION_DOWN, 200, 0);
        // A quarter of the height passes the fifth, so the panel hides.
        touch(body, l, MotionEvent.ACTION_MOVE, 200 - h / 4, 10);
        touch(body, l, MotionEvent.ACTION_UP, 200 - h / 4, 20);
        idle(0);
        assertFalse(s.visible);
    }

    @Test
    public void tilesToggleTheirSettings() throws Exception {
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Camera 0 gives the torch tile a camera to switch, and policy access lets the
        // do-not-disturb tile set the interruption filter; installApp gives image capture a
        // handler.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);
        installApp("com.camera", MediaStore.ACTION_IMAGE_CAPTURE);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        ControlService s = start(true);
        ControlCenterView v = pull(s);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wifi and sync are compared with their state before the tap, so the checks hold whichever
        // way the shadow starts.
        boolean wifiOn = wifi.isWifiEnabled();
        tap(v.wifiButton);
        assertEquals(!wifiOn, wifi.isWifiEnabled());
        assertEquals(!wifiOn, v.wifiButton.isSelected());
        tap(v.bluetoothButton);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertTrue(v.bluetoothButton.isSelected());
        // The airplane tile does not switch the mode itself; it opens the system airplane settings
        // screen.
        tap(v.airplaneButton);
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, lastStarted().getAction());
        boolean sync = ContentResolver.getMasterSyncAutomatically();
        tap(v.syncButton);
        assertEquals(!sync, ContentResolver.getMasterSyncAutomatically());
        assertEquals(!sync, v.syncButton.isSelected());
        tap(v.torchButton);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // Screen off turns the torch off. After screen on, the panel pulled in again shows the
        // torch unselected, and a new tap turns it back on.
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        send(new Intent(Intent.ACTION_SCREEN_ON));
        v = pull(s);
        assertFalse(v.torchButton.isSelected());
        tap(v.torchButton);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        tap(v.brightModeButton);
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(R.drawable.ic_brightness_auto, drawableRes(v.brightModeButton));
        // Sliders: the panel grows while touched; the level under the finger is written.
        View bar = v.brightnessSeekBar;
        // A touch 20 % down the bar scales the panel to 1.05 while pressed. On release it writes
        // brightness 204, which is 80 % of 255, so the level runs from full at the top to zero at
        // the bottom.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 0.2f, 0));
        idle(100);
        assertEquals(1.05, v.brightnessPanel.getScaleX(), 0.001);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, bar.getHeight() * 0.2f, 0));
        idle(100);
        assertEquals(1, v.brightnessPanel.getScaleX(), 0.001);
        assertEquals(204, Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(R.drawable.ic_brightness_2, drawableRes(v.brightnessIcon));
        bar = v.volumeSeekBar;
        // A touch 40 % down the volume bar sets 60 % of the music stream's maximum, with integer
        // division as in the assertion.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 0.4f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, bar.getHeight() * 0.4f, 0));
        assertEquals(60 * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.ic_volume_1, drawableRes(v.volumeIcon));
        // Tapping rotation turns sensor rotation from 1 to 0 and shows the selected background and
        // the lock icon.
        tap(v.rotationLayout);
        assertEquals(0, Settings.System.getInt(cr, Settings.System.ACCELEROMETER_ROTATION));
        assertSame(v.rotationLayout.selectedBackground, v.rotationLayout.getBackground());
        assertEquals(R.drawable.ic_rotate_lock, drawableRes(v.rotateLockIcon));
        assertEquals(2, v.rotateAnimator.getChildAnimations().size()); // only the latest wobble, not every earlier one
        // The timeout chooser fades in within 400 ms. Picking child 1 writes 30000 ms, hides the
        // chooser and returns the panel body to full alpha.
        tap(v.timeOutButton);
        assertEquals(View.VISIBLE, v.timeOutLayout.getVisibility());
        idle(400);
        assertEquals(1, v.timeOutLayout.getAlpha(), 0.01);
        v.timeOutLayout.getChildAt(1).performClick();
        idle(400);
        assertEquals(30000, Settings.System.getInt(cr, Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(View.GONE, v.timeOutLayout.getVisibility());
        assertEquals(1, v.dragLayout.getAlpha(), 0.01);
        // Do-not-disturb sets the priority filter. The ringer tile moves from normal to vibrate
        // and shows the vibrate message.
        tap(v.disturbButton);
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY,
                ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getCurrentInterruptionFilter());
        assertTrue(v.disturbButton.isSelected());
        tap(v.ringtoneModeButton);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertEquals(R.drawable.ic_vibrate, drawableRes(v.ringtoneModeButton));
        assertEquals(app.getString(R.string.ringer_mode_vibrate), v.messageText.getText().toString());
        tap(v.cameraButton);
        assertEquals("com.camera", lastStarted().getComponent().getPackageName());
    }

    @Test
    public void shortcutsLaunchChosenApps() throws Exception {
        installApp("com.b", null);
        installApp("com.a", null);
        // The list is comma-terminated. com.gone is not installed, so only two buttons show, in
        // list order, and button 1 launches com.a.
        prefs.putString("key_PackageInClude", "com.b,com.a,com.gone,");
        ControlCenterView v = pull(start(true));
        assertEquals(View.VISIBLE, v.shortcutButtons[1].getVisibility());
        assertEquals(View.GONE, v.shortcutButtons[2].getVisibility());
        tap(v.shortcutButtons[1]);
        assertEquals("com.a", lastStarted().getComponent().getPackageName());
    }

    @Test
    public void appsWithoutALaunchIntentAreNotStarted() throws Exception {
        installApp("com.a", null);
        prefs.putString("key_PackageInClude", "com.a,");
        ControlCenterView v = pull(start(true));
        lastStarted(); // the panel's own activity
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName("com.a", "com.a.Main")); // gone after the list was loaded
        // Tapping a shortcut whose launcher activity is gone starts nothing. The capture handler
        // has no launcher category and is not launched either. The single null check below covers
        // both taps, because the queue was drained before them.
        tap(v.shortcutButtons[0]);
        // A capture handler that has no launcher activity.
        ComponentName capture = new ComponentName("com.cam", "com.cam.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(capture);
        IntentFilter f = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(capture, f);
        tap(v.cameraButton);
        assertNull(lastStarted());
    }

    @Test
    public void mediaFollowsActiveSession() {
        ControlService s = start(true);
        ControlCenterView v = pull(s);
        // With no session the default title is shown, and play/pause only shows a suggestion
        // message.
        assertEquals(app.getString(R.string.default_song), v.titleText.getText().toString());
        tap(v.playPauseButton);
        assertEquals(app.getString(R.string.music_service_suggestion), v.messageText.getText().toString());
        // With notification access the pad's service binds the listener service, which follows
        // the playing session.
        ComponentName listener = new ComponentName(app, RemoteControllerService.class);
        // Listing the listener in enabled_notification_listeners stands for notification access,
        // and the bind for that component returns remote's own binder.
        Settings.Secure.putString(cr, "enabled_notification_listeners", listener.flattenToString());
        RemoteControllerService remote = Robolectric.buildService(RemoteControllerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(listener, remote.onBind(new Intent()));
        MediaController player = new MediaController(app, new MediaSession(app, "player").getSessionToken());
        // Records the transport calls the session would receive.
        final List<String> calls = new ArrayList<>();
        // Replaces the controller's binder with a proxy that records each method name; the lambda
        // returns null either way, since add returns true.
        ReflectionHelpers.setField(player, "mSessionBinder", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{android.media.session.ISessionController.class}, (proxy, m, args) -> calls.add(m.getName()) ? null : null));
        shadowOf(player).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1).build());
        shadowOf(player).setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Band").build());
        // The session manager now reports the player's controller, which is playing with title and
        // artist set.
        shadowOf((MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(player);
        send(new Intent(PKG + "ACTION_ENABLE").putExtra("RUN", true));
        idle(300);
        // After re-enabling and 300 ms the service is bound and shows the session's data. The
        // first tap pauses, because the state was playing.
        assertTrue(s.bound);
        assertEquals("Song", v.titleText.getText().toString());
        assertEquals("Band", v.artistText.getText().toString());
        assertEquals(R.drawable.pause, drawableRes(v.playPauseButton));
        tap(v.playPauseButton);
        assertEquals(R.drawable.play, drawableRes(v.playPauseButton));
        tap(v.nextButton);
        tap(v.previousButton);
        idle(0);
        // registerCallback comes first from following the session, then the three transport calls
        // in tap order.
        assertEquals(Arrays.asList("registerCallback", "pause", "next", "previous"), calls);
        // A session that reports no playback state still takes play and pause.
        shadowOf(player).setPlaybackState(null);
        tap(v.playPauseButton);
        tap(v.playPauseButton);
        // With no state, the taps alternate, starting with play.
        assertEquals(Arrays.asList("play", "pause"), calls.subList(4, calls.size()));
    }

    @Test
    public void backgroundIsBlurredWallpaper() throws Exception {
        // Index 4 selects wallpaper_05; the centre pixel of the panel's background equals that
        // resource's centre pixel.
        prefs.setWallpaperResource(4);
        ControlService s = start(true);
        pull(s);
        assertEquals(pixel(BitmapFactory.decodeResource(app.getResources(), R.drawable.wallpaper_05)), background(s, null));
        File file = new File(app.getFilesDir(), "wall.png");
        Bitmap picked = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        prefs.putString("WallPath", file.getPath());
        // With this flag set, the picked file at WallPath is used, so after hiding and pulling
        // again the background becomes the magenta image.
        prefs.preferences.edit().putBoolean("wallPaperFromMesiastore", true).commit();
        // The drawable before the reload is passed to background, so the wait ends only once a
        // different drawable is set.
        Object before = s.backgroundView.getDrawable();
        ControlService.hideControlCenter(s);
        pull(s);
        assertEquals(Color.MAGENTA, background(s, before));
    }

    @Test
    public void timeOutChooserOpensAgainAfterAChoice() {
        ControlCenterView v = pull(start(true));
        // Two rounds check that the chooser reopens after a choice; child i writes TIMEOUTS[i] as
        // the screen-off timeout.
        for (int choice = 0; choice < 2; choice++) {
            tap(v.timeOutButton);
            idle(400);
            assertEquals(View.VISIBLE, v.timeOutLayout.getVisibility());
            assertEquals(1, v.timeOutLayout.getAlpha(), 0.01);
            v.timeOutLayout.getChildAt(choice).performClick();
            idle(400);
            assertEquals(ScreenTimeOutLayout.TIMEOUTS[choice], Settings.System.getInt(cr, Settings.System.SCREEN_OFF_TIMEOUT, 0));
            assertEquals(View.GONE, v.timeOutLayout.getVisibility());
        }
    }

    @Test
    public void systemListenerBindGetsTheFrameworkBinder() {
        RemoteControllerService remote = Robolectric.buildService(RemoteControllerService.class).create().get();
        // A bind with the notification listener action gets the framework's binder, not the app's
        // LocalBinder.
        IBinder binder = remote.onBind(new Intent(NotificationListenerService.SERVICE_INTERFACE));
        assertNotNull(binder);
        assertFalse(binder instanceof RemoteControllerService.LocalBinder);
    }

    @Test
    public void reorderedShortcutsAreSavedInTheirNewOrder() {
        List<TrackInfo> items = new ArrayList<>();
        for (String name : new String[]{"a", "b", "c"}) {
            TrackInfo item = new TrackInfo();
            item.title = name;
            items.add(item);
        }
        ControlListAdapter adapter = new ControlListAdapter(app, true, null, items);
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        // Laying the list out at 320×470 creates view holders for positions 0 and 1, which the
        // callback needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        ControlTouchCallback callback = new ControlTouchCallback(adapter);
        RecyclerView.ViewHolder dragged = list.findViewHolderForAdapterPosition(0);
        // Moving item 0 onto item 1, then clearing the drag, saves the titles in their new order
        // as a comma-terminated list.
        callback.onMove(list, dragged, list.findViewHolderForAdapterPosition(1));
        callback.clearView(list, dragged);
        assertEquals("b,a,c,", prefs.getPackageIncluded());
    }

    static int pixel(Bitmap b) {
        // Samples the centre pixel, at integer-halved coordinates.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** Waits for Glide and the blur, off the main thread, to set a new background. */
    static int background(ControlService s, Object before) throws InterruptedException {
        // Up to 200 rounds of 20 ms sleep plus 20 ms idle, about 4 s of real time. The wait ends
        // early once a drawable other than before is set, and the drawable is then assumed to be a
        // BitmapDrawable.
        for (int i = 0; i < 200 && (s.backgroundView.getDrawable() == null || s.backgroundView.getDrawable() == before); i++) {
            Thread.sleep(20);
            idle(20);
        }
        return pixel(((BitmapDrawable) s.backgroundView.getDrawable()).getBitmap());
    }
}
