package app.ads;

import java.util.Comparator;

import app.model.ViewMetrics;

/**
 * Orders providers by shows per share, least served first.
 */
public class FloatValueComparator implements Comparator<ViewMetrics> {
    @Override
    public int compare(ViewMetrics a, ViewMetrics b) {
        return Float.compare(a.getRatio(), b.getRatio());
    }
}
