/*
 * Media view listener for Facebook native ads that does nothing on any event: the constructor
 * keeps no reference to its owner and every callback body is empty. FbNativeAdView attaches it to
 * the large layout's MediaView.
 */
package app.ads.nativeview;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;

public class NativeMediaListener implements MediaViewListener {

    public NativeMediaListener(FbNativeAdView owner) {
    }

    @Override
    public void onComplete(MediaView mediaView) {
    }

    @Override
    public void onEnterFullscreen(MediaView mediaView) {
    }

    @Override
    public void onExitFullscreen(MediaView mediaView) {
    }

    @Override
    public void onFullscreenBackground(MediaView mediaView) {
    }

    @Override
    public void onFullscreenForeground(MediaView mediaView) {
    }

    @Override
    public void onPause(MediaView mediaView) {
    }

    @Override
    public void onPlay(MediaView mediaView) {
    }

    @Override
    public void onVolumeChange(MediaView mediaView, float value) {
    }
}
