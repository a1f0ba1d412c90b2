package app.model;

/**
 * One provider in the interstitial queue: its code, its share and how often it was shown.
 */
public class ViewMetrics {
    public int count;
    public int limit;
    public int level;
    public float ratio;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
