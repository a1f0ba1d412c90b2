/*
 * Drives the app from its launcher intent through each activity it starts until the main screen
 * appears, and saves a rendered PNG of every screen on the way. The ad server is started once,
 * before the test, from a resources folder. The test then loops. It builds each started activity,
 * advances the main looper until another activity is queued or the main screen is reached, and
 * then picks how to move on. An EnabledBase screen is closed with back. A screen that started
 * nothing is given permissions, overlay and write-settings access, then paused and resumed. The
 * loop ends at MainActivity, when nothing follows, or after nine screens.
 */
package com.soltato.controlcenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.soltato.controlcenter.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.device.PermissionList;
import app.ui.EnabledBase;
import server.AdServer;

/**
 * The app's start under Robolectric (README: mvn test -Dtest=StartApp): runs the stand-in ad server, opens the
 * launcher activity, follows each screen it starts (granting access on the permission screen, leaving ads) to
 * the main screen, and writes a PNG of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @BeforeClass
    public static void serve() throws Exception {
        AdServer.start(new File("src/test/resources/server"));
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File screens = new File("target/screens");
        screens.mkdirs();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Screens are counted from 1, and shown stays below 10, so at most nine screens are
        // followed. A null next intent ends the test without reaching MainActivity and without
        // failing.
        for (int shown = 1; next != null && shown < 10; shown++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            Activity activity = controller.get();
            // Up to 100 rounds, about 2 s of real sleep and 10 s of looper time, wait for the
            // screen to queue its next activity. Peeking leaves that intent in the queue for the
            // take at the end of the loop. The main screen skips the wait.
            for (int i = 0; i < 100 && shadowOf(app).peekNextStartedActivity() == null && !(activity instanceof MainActivity); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            save(activity.getWindow().getDecorView(), new File(screens, shown + "-" + type.getSimpleName() + ".png"));
            System.out.println("screen " + shown + ": " + type.getName());
            if (activity instanceof MainActivity) {
                return;
            }
            // The ad screen is left with back, then torn down through pause, stop and destroy;
            // whatever it starts is taken from the started-activity queue below.
            if (activity instanceof EnabledBase) {
                activity.onBackPressed();
                controller.pause().stop().destroy();
            } else if (shadowOf(app).peekNextStartedActivity() == null) {
                shadowOf(app).grantPermissions(PermissionList.requiredPermissions);
                ShadowSettings.setCanDrawOverlays(true);
                shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                        Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
                controller.pause().resume();
            }
            // Runs pending main-looper tasks so an activity started by the back press or the
            // resume is queued before it is taken.
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
    }

    /**
     * EXACTLY specs force a 360×640 px layout whatever the view's own size, so every picture has
     * the bitmap's size; quality 100 is ignored by lossless PNG.
     */
    static void save(View view, File file) throws Exception {
        view.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 360, 640);
        Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
