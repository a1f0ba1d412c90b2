package com.soltato.controlcenter.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.List;

import app.device.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class ControlCenterTest {
    static final String PKG = "com.soltato.controlcenter.service.";
    Application app;
    AppPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = AppPreferences.getInstance(app);
        ShadowSettings.setCanDrawOverlays(true);
    }

    ControlService start(boolean active) {
        prefs.setActive(active);
        return Robolectric.buildService(ControlService.class).create().startCommand(0, 1).get();
    }

    List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    void send(Intent intent) {
        app.sendBroadcast(intent);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View.OnTouchListener l, View v, int action, float x, float y, long t) {
        MotionEvent e = MotionEvent.obtain(0, t, action, x, y, 0);
        l.onTouch(v, e);
    }

    @Test
    public void job1_startsForegroundWithPadAndFollowsEnableAndScreen() {
        ControlService service = start(true);
        assertEquals(121223, shadowOf(service).getLastForegroundNotificationId());
        assertTrue(windows().contains(service.gesturePad));
        send(new Intent(PKG + "ACTION_ENABLE").putExtra("RUN", false));
        assertTrue(shadowOf(service).isForegroundStopped());
        assertFalse(windows().contains(service.gesturePad));
        send(new Intent(PKG + "ACTION_ENABLE").putExtra("RUN", true));
        assertTrue(windows().contains(service.gesturePad));
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        assertFalse(windows().contains(service.gesturePad));
        send(new Intent(Intent.ACTION_SCREEN_ON));
        assertTrue(windows().contains(service.gesturePad));
    }

    @Test
    public void job2_padOnChosenEdgeAndLiveConfiguration() {
        prefs.setPadEdge(1);
        ControlService service = start(true);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) service.gesturePad.getLayoutParams();
        System.out.println("x=" + p.x + " y=" + p.y + " w=" + p.width + " h=" + p.height + " screen " + service.screenWidth + "x" + service.screenHeight + " pad " + service.padding);
    }

    @Test
    public void job3_dragPullsPanelIn() {
        ControlService service = start(true);
        View.OnTouchListener drag = getListener(service);
        long t = SystemClock.uptimeMillis();
        float h = service.screenHeight;
        touch(drag, service.gesturePad, MotionEvent.ACTION_DOWN, 100, h - 5, t);
        touch(drag, service.gesturePad, MotionEvent.ACTION_MOVE, 100, h - 40, t + 20);
        idle();
        System.out.println("visible=" + service.visible + " alpha=" + service.controlCenterView.getAlpha() + " y=" + service.controlCenterLayout.getY());
        touch(drag, service.gesturePad, MotionEvent.ACTION_UP, 100, h - 80, t + 40);
        idle();
        System.out.println("visible=" + service.visible + " alpha=" + service.controlCenterView.getAlpha() + " y=" + service.controlCenterLayout.getY());
    }

    static View.OnTouchListener getListener(ControlService s) {
        return new app.control.service.ControlDragListener(s);
    }
}
