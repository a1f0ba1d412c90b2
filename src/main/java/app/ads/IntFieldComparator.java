package app.ads;

import java.util.Comparator;

import app.model.ViewMetrics;

/**
 * Orders providers by share, smallest first.
 */
public class IntFieldComparator implements Comparator<ViewMetrics> {
    @Override
    public int compare(ViewMetrics a, ViewMetrics b) {
        return Integer.compare(a.limit, b.limit);
    }
}
