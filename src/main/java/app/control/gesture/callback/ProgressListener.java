/*
 * Receives progress values during a gesture, then one finish call.
 */
package app.control.gesture.callback;

public interface ProgressListener {
    void onProgress(float value);
    void onFinished(boolean overlayOnly);
}
