/*
 * Video lifecycle callback whose onVideoEnd does nothing; the constructor ignores its owner.
 */
package app.ads.nativeview;

import com.google.android.gms.ads.VideoController;

public class VideoEndListener extends VideoController.VideoLifecycleCallbacks {

    public VideoEndListener(AdMobNativeView owner) {
    }

    @Override
    public void onVideoEnd() {
    }
}
