package app.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * One of the maker's own apps promoted as an ad (fields as MoreAppLayout maps them from JSON).
 */
public class AdConfig {
    public List<String> titles = new ArrayList<>();
    public List<String> shortDescriptions = new ArrayList<>();
    public String smallIconUrl;
    public String largeBannerUrl;
    public String featureBannerUrl;
    public String actionText;
    public String packageName;
    public String htmlUrl;
    public String url;
    public float rating;

    public String randomTitle() {
        return pick(titles);
    }

    public String randomShortDescription() {
        return pick(shortDescriptions);
    }

    private static String pick(List<String> list) {
        return list.isEmpty() ? "" : list.get(new Random().nextInt(list.size()));
    }
}
