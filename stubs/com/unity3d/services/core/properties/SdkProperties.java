// Stand-in for Unity Ads' SdkProperties: whether initialize has run.
package com.unity3d.services.core.properties;

public final class SdkProperties {
    private static boolean initialized;

    private SdkProperties() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized(boolean initialized) {
        SdkProperties.initialized = initialized;
    }
}
