/*
 * Keeps one helper bound to the application context and shows short toasts through it, so callers
 * may pass any context.
 */
package app.ads;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts from the application context.
 */
public class ToastHelper {
    public static ToastHelper instance;
    public final Context context;

    public ToastHelper(Context context) {
        this.context = context;
    }

    public static ToastHelper getInstance(Context context) {
        // The instance is rebuilt only when the application context differs from the one it holds.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ToastHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void show(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
