// Stand-in for Google Mobile Ads' VideoController: blank ads have no video, so no lifecycle event ever fires.
package com.google.android.gms.ads;

public final class VideoController {
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
