package app.control.slider;

/**
 * Callbacks of a 0..100 slider. fromTouch is true only for changes made by the user's finger.
 */
public interface SliderListener {
    void onStartTrackingTouch(SliderView slider);

    void onStopTrackingTouch(SliderView slider);

    void onProgressChanged(SliderView slider, boolean fromTouch, int progress);
}
