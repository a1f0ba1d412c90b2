// Test switch for the Google Mobile Ads stand-ins: no fill unless a test sets fill = true (then blank ads load).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandIn {
    public static boolean fill;

    private StandIn() {
    }

    /** Delivers an SDK callback later on the main looper, as the real SDK does. */
    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
