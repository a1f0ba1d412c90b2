// Stand-in for Unity Ads' Utilities: runs a task on the main looper after a delay.
package com.unity3d.services.core.misc;

import android.os.Handler;
import android.os.Looper;

public final class Utilities {
    private Utilities() {
    }

    public static void runOnUiThread(Runnable runnable, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delay);
    }
}
