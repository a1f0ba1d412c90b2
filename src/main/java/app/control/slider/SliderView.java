package app.control.slider;

/**
 * A slider reporting to a SliderListener.
 */
public interface SliderView {
}
