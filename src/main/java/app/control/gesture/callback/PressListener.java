/*
 * Callbacks for a press starting and for its release.
 */
package app.control.gesture.callback;

public interface PressListener {
    void onReleased(boolean used);
    void onStart();
}
