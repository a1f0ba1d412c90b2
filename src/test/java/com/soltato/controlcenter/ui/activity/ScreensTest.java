/*
 * Robolectric tests drive the app's screens and its control service: the launcher splash, the
 * permission pager, the main menu, the configuration, customize and wallpaper screens, and the
 * service notification. Each test sets grants, app ops and preferences, builds an activity through
 * its lifecycle, clicks or touches views, and then checks the next started activity, the stored
 * preferences and the broadcasts sent. Started activities wait in a queue that the helpers pop, so
 * tests read them in launch order. afterAd plays through an EnabledBase ad screen when one comes
 * first, and idle advances the main looper so posted work runs.
 */
package com.soltato.controlcenter.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.MotionEvent;
import android.view.View;

import com.soltato.controlcenter.R;
import com.soltato.controlcenter.service.ControlService;
import com.soltato.controlcenter.ui.activity.game.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.AdsTestBase;
import app.device.AppPreferences;
import app.device.PermissionList;
import app.ui.EnabledBase;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AdsTestBase {
    /**
     * Broadcast actions the tests look up with lastBroadcast: ENABLE is read for its boolean RUN
     * extra and CONFIGURATION for its int KEY_SEND extra.
     */
    static final String ENABLE = "com.soltato.controlcenter.service.ACTION_ENABLE";
    static final String CONFIGURATION = "com.soltato.controlcenter.service.ACTION_CONFIGURATION";
    Application app;
    AppPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = AppPreferences.getInstance(app);
        // commit() writes synchronously, so each test starts from empty preferences before any
        // screen reads them.
        prefs.preferences.edit().clear().commit();
    }

    static void idle() {
        // Runs every main-looper task due within the next 100 ms of simulated time, delayed posts
        // included. The looper does not advance otherwise, so work posted by a click needs this
        // before its effect can be asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    void allowWriteSettings(boolean allow) {
        ShadowAppOpsManager ops = shadowOf((AppOpsManager) app.getSystemService(AppOpsManager.class));
        // Write-settings access is an app op rather than a runtime permission, so it is set for
        // this uid and package through the AppOps shadow; MODE_ERRORED stands for denied.
        ops.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), allow ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    static String name(Intent intent) {
        // Explicit intents are named by their target class and implicit ones by their action. A
        // missing intent stays null, so assertEquals reports it instead of throwing; an
        // overlay-settings intent, for example, yields Settings.ACTION_MANAGE_OVERLAY_PERMISSION.
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    String nextStarted() {
        return name(shadowOf(app).getNextStartedActivity());
    }

    /** The next started activity, after playing through the owner ad the ad manager may open first. */
    Intent afterAd() {
        idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        if (EnabledBase.class.getName().equals(name(next))) {
            // The ad screen gets a full setup so its views exist, back ends it, and the teardown
            // closes it; the screen it stood in front of is then the next queued start. If no ad
            // opened, the first popped intent is returned as is, null included.
            ActivityController<EnabledBase> host = Robolectric.buildActivity(EnabledBase.class, next).setup();
            host.get().onBackPressed();
            host.pause().stop().destroy();
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    Intent lastBroadcast(String action) {
        Intent last = null;
        // Each later match overwrites the earlier one, so the newest broadcast wins, and null
        // comes back when none was sent. Calling equals on the expected action also copes with
        // broadcasts that have no action.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            last = action.equals(sent.getAction()) ? sent : last;
        }
        return last;
    }

    /** Starts the manifest's launcher activity and returns the screen it opened after the ad step. */
    Intent launch() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        assertTrue(splash instanceof SplashActivity);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = afterAd();
        assertTrue(splash.isFinishing());
        return next;
    }

    /**
     * With cleared preferences and no grants made, the splash must route to the permission screen
     * with its pager shown.
     */
    @Test
    public void launcherSplashOpensPermissionScreenWhenAccessIsMissing() throws Exception {
        Intent first = launch();
        assertEquals(PermissionActivity.class.getName(), name(first));
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class, first).setup().get();
        assertTrue(screen.pager.isShown());
    }

    @Test
    public void splashOpensMainWhenEverythingIsGranted() throws Exception {
        shadowOf(app).grantPermissions(PermissionList.requiredPermissions);
        ShadowSettings.setCanDrawOverlays(true);
        allowWriteSettings(true);
        assertEquals(MainActivity.class.getName(), name(launch()));
    }

    /**
     * Walks the three pages in order: runtime permissions, overlay, then write settings. Both
     * special permissions start denied so pages 1 and 2 are reached. After each grant, pause and
     * resume stand in for coming back from the system screen, and idle lets the pager scroll
     * finish.
     */
    @Test
    public void permissionPagesAskInTurnFadeAndOpenMain() {
        ShadowSettings.setCanDrawOverlays(false);
        allowWriteSettings(false);
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity activity = controller.get();
        View grant = activity.findViewById(R.id.myButtonGrant);
        assertEquals(0, activity.pager.getCurrentItem());
        grant.performClick();
        assertArrayEquals(PermissionList.requiredPermissions, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(PermissionList.requiredPermissions);
        controller.pause().resume();
        idle();
        assertEquals(1, activity.pager.getCurrentItem());
        grant.performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted());
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        idle();
        assertEquals(2, activity.pager.getCurrentItem());
        // The page on screen is opaque, the one it scrolled away from faded out.
        float[] alphas = new float[activity.pager.getChildCount()];
        for (int i = 0; i < alphas.length; i++) {
            alphas[i] = activity.pager.getChildAt(i).getAlpha();
        }
        // The array text is the failure message; the check needs one page fully shown (1) and one
        // fully faded (0).
        assertTrue(java.util.Arrays.toString(alphas), max(alphas) == 1f && min(alphas) == 0f);
        grant.performClick();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, nextStarted());
        allowWriteSettings(true);
        controller.pause().resume();
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(activity.isFinishing());
    }

    /**
     * The seeds -1 and 2 lie outside the alpha range 0..1, so any real alpha replaces them. For
     * {0, 1, 0}, max gives 1 and min gives 0, while an empty array keeps the seeds and fails the
     * check.
     */
    static float max(float[] a) { float m = -1; for (float f : a) m = Math.max(m, f); return m; }
    static float min(float[] a) { float m = 2; for (float f : a) m = Math.min(m, f); return m; }

    /**
     * Turning the switch on must store the active flag, start ControlService and broadcast ENABLE
     * with RUN true. Each entry button is paired by index with its expected screen and read
     * through afterAd, since an ad may come first.
     */
    @Test
    public void mainSwitchEnablesServiceAndEntriesOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.mySwitchEnable).performClick();
        assertTrue(prefs.isActive());
        assertEquals(ControlService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(lastBroadcast(ENABLE).getBooleanExtra("RUN", false));
        int[] entries = {R.id.myButtonSettings, R.id.myButtonCustomize, R.id.myButtonWallpaper, R.id.myButtonGames, R.id.myButtonMoreApps};
        Class<?>[] screens = {ConfigurationActivity.class, CustomizeActivity.class, WallPaperActivity.class, GameActivity.class, MoreAppActivity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), name(afterAd()));
        }
        activity.findViewById(R.id.myButtonRate).performClick();
        assertEquals(Uri.parse("market://details?id=com.soltato.controlcenter"), shadowOf(app).getNextStartedActivity().getData());
    }

    /**
     * The custom-wallpaper dialog has three items: 0 opens the wallpaper grid, 1 the camera and 2
     * a picture chooser. Both picture routes must end as a file path stored under WallPath.
     */
    @Test
    public void mainCustomWallpaperStoresCameraAndGalleryPicturesAsFilePaths() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View custom = activity.findViewById(R.id.myButtonCustomWallpaper);
        custom.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(WallPaperActivity.class.getName(), name(afterAd()));

        custom.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries no data intent. The stored path must name the same file as the
        // EXTRA_OUTPUT uri and lie under external storage with a tmp_avatar_ prefix.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        String path = prefs.getString("WallPath");
        assertTrue(path, path.startsWith(android.os.Environment.getExternalStorageDirectory().getPath() + "/tmp_avatar_"));
        assertEquals(camera.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getLastPathSegment(), new File(path).getName());
        assertTrue(prefs.preferences.getBoolean("wallPaperFromMesiastore", false));

        custom.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Makes openInputStream on the picked content uri return these bytes, so the copied file
        // can be compared with them.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("jpeg".getBytes()));
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("jpeg", new String(Files.readAllBytes(new File(prefs.getString("WallPath")).toPath())));
    }

    /**
     * Back opens a dialog whose positive button brings up the exit dialog. Negative there must
     * leave the screen running, and positive must finish it. Negative runs first, because after
     * positive the screen is already finishing.
     */
    @Test
    public void mainBackAsksThenExitDialogFinishesOrCancels() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            activity.onBackPressed();
            click(AlertDialog.BUTTON_POSITIVE);
            click(button);
            assertEquals(button == AlertDialog.BUTTON_POSITIVE, activity.isFinishing());
        }
    }

    static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void settingsChangesAreBroadcastAndStoredByTheService() {
        // Overlay access and the active flag are set before the service is created, so it runs
        // while the settings screen broadcasts.
        ShadowSettings.setCanDrawOverlays(true);
        prefs.setActive(true);
        Robolectric.buildService(ControlService.class).create();
        ConfigurationActivity activity = Robolectric.buildActivity(ConfigurationActivity.class).setup().get();
        activity.positionGroup.check(R.id.myRadioButtonLeft);
        idle();
        assertEquals(1, prefs.getPadEdge());
        activity.sizeSeekBar.setProgress(40);
        idle();
        assertEquals(40, prefs.getPadWidth());
        View bar = activity.colorSeekBar;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 7f, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, bar.getHeight() - 5, 0));
        idle();
        int color = prefs.getPadColor();
        assertEquals(activity.colorSeekBar.color, color);
        // The unsigned shift isolates the top byte: 0x00FF0000 >>> 24 is 0, while 0xFFFF0000 >>>
        // 24 is 255 and fails. The stored color must have that byte zero, red above 240, and green
        // and blue below 16.
        assertTrue(Integer.toHexString(color), color >>> 24 == 0 && Color.red(color) > 240 && Color.green(color) < 16 && Color.blue(color) < 16);
        assertEquals(2, lastBroadcast(CONFIGURATION).getIntExtra("KEY_SEND", -1));
    }

    @Test
    public void customizeLoadsAddsRemovesAndClosesAfterTheAd() {
        List<Runnable> loads = new ArrayList<>();
        // The captured load stays pending, so the loading widget can be checked as visible before
        // the test runs the load by hand.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        CustomizeActivity activity = Robolectric.buildActivity(CustomizeActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.loadingWidget.getVisibility());
        loads.remove(0).run();
        idle();
        assertEquals(View.GONE, activity.loadingWidget.getVisibility());
        assertEquals("com.soltato.controlcenter", activity.availableApps.get(0).title);
        row(activity.availableRecycler).findViewById(R.id.myImageViewAction).performClick();
        idle();
        assertEquals("com.soltato.controlcenter", activity.includedApps.get(0).title);
        assertEquals("com.soltato.controlcenter", prefs.getPackageIncluded());
        row(activity.includedRecycler).findViewById(R.id.myImageViewAction).performClick();
        assertTrue(activity.includedApps.isEmpty());
        assertEquals("", prefs.getPackageIncluded());
        activity.onBackPressed();
        afterAd();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void customizeHandleDragReordersIncludedAppsAndStoresTheOrder() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        for (String pkg : new String[]{"com.maker.one", "com.maker.two"}) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        }
        prefs.putString("key_PackageInClude", "com.maker.one,com.maker.two,");
        CustomizeActivity activity = Robolectric.buildActivity(CustomizeActivity.class).setup().get();
        idle();
        View first = row(activity.includedRecycler);
        View handle = first.findViewById(R.id.myImageViewReorder);
        float x = handle.getLeft() + 5, y = first.getTop() + handle.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        activity.includedRecycler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of a fifth of a row height each carry the drag two rows down; for a 100 px
        // row, 20 px steps reach y + 200. Idling a full second lets the drop settle before the
        // stored order is read.
        for (int step = 1; step <= 10; step++) {
            activity.includedRecycler.dispatchTouchEvent(MotionEvent.obtain(t, t + step, MotionEvent.ACTION_MOVE, x, y + step * first.getHeight() / 5f, 0));
        }
        activity.includedRecycler.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x, y + 2 * first.getHeight(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("com.maker.two,com.maker.one,", prefs.getPackageIncluded());
    }

    @Test
    public void customizeListsAnAppWhoseLabelIsStyledText() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ComponentName main = new ComponentName("com.maker.styled", "com.maker.styled.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        // The label is a SpannableString, not a String. The list must still show its text in the
        // artist field, while title holds the package name.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.maker.styled").applicationInfo.nonLocalizedLabel = new SpannableString("Styled");
        shadowOf(app.getPackageManager()).setApplicationIcon("com.maker.styled", new android.graphics.drawable.ColorDrawable(Color.RED));
        CustomizeActivity activity = Robolectric.buildActivity(CustomizeActivity.class).setup().get();
        idle();
        String label = null;
        for (app.control.model.TrackInfo info : activity.availableApps) {
            label = "com.maker.styled".equals(info.title) ? info.artist : label;
        }
        assertEquals("Styled", label);
    }

    static View row(RecyclerView list) {
        // The list has no window, so it is measured and laid out at a fixed 480 by 800 to bind its
        // first rows; an empty list gives a null holder, and this line throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void wallpaperTapStoresIndexAndBackClosesAfterTheAd() {
        prefs.setWallpaperFromMediaStore(true);
        WallPaperActivity activity = Robolectric.buildActivity(WallPaperActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.myRecycleViewWallpaper);
        assertEquals(59, grid.getAdapter().getItemCount());
        idle();
        grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.myImageViewThumb).performClick();
        assertEquals(4, prefs.getWallpaperResource());
        assertFalse(prefs.preferences.getBoolean("wallPaperFromMesiastore", true));
        activity.onBackPressed();
        afterAd();
        assertTrue(activity.isFinishing());
    }

    /**
     * The foreground notification must use lockscreen_channel, take the app name as title and
     * carry a stop action that opens MainActivity. Starting Main with that intent must clear the
     * active flag and broadcast ENABLE with RUN false.
     */
    @Test
    public void notificationStopOpensMainWhichTurnsTheControlCenterOff() {
        ShadowSettings.setCanDrawOverlays(true);
        prefs.setActive(true);
        ControlService service = Robolectric.buildService(ControlService.class).create().get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("lockscreen_channel", notification.getChannelId());
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.stop), notification.actions[0].title);
        Intent tap = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, tap).setup();
        assertFalse(prefs.isActive());
        assertFalse(lastBroadcast(ENABLE).getBooleanExtra("RUN", true));
    }
}
