package app.device;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.view.Gravity;
import android.view.WindowManager;

import app.control.model.ControlRect;

/**
 * Window and notification-policy helpers of the overlays and services.
 */
public class AppScheduler {

    /**
     * Overlay window params. rect holds the position in left/top and the size in right (width) and
     * bottom (height).
     */
    public static WindowManager.LayoutParams createLayoutParams(ControlRect rect, boolean paramsFlag) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(rect.right, rect.bottom,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = rect.left;
        params.y = rect.top;
        return params;
    }

    /** Whether NotificationManager has the interruption-filter policy API (Android 6 on). */
    public static boolean hasNotificationPolicy(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Asks the system, through the connected listener service, for an interruption filter. */
    public static void setInterruptionFilter(NotificationListenerService service, int filter) {
        service.requestInterruptionFilter(filter);
    }

    public static boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
