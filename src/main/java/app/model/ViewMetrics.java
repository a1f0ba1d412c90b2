package app.model;

/**
 * One provider in the interstitial queue: its code, its share and how often it was shown.
 */
public class ViewMetrics {
    public int provider;
    public int limit;
    public int shows;
    public float ratio;

    public int getShows() {
        return shows;
    }

    public void setShows(int shows) {
        this.shows = shows;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
