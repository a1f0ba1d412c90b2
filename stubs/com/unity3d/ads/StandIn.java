// Test switch for the Unity Ads stand-ins: no placement is ever ready unless a test sets fill = true (then blank ads are ready).
package com.unity3d.ads;

public final class StandIn {
    public static boolean fill;

    private StandIn() {
    }
}
