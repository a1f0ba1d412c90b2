package app.ads.widget.more.model;

/**
 * One game of the game list: it goes from the grid through the tap callbacks to the game screen.
 */
public class Game {
    public String title;
    public String playUrl;
    public String icon;
    public int rotate;
}
