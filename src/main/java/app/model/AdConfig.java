package app.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * One of the maker's own apps promoted as an ad (fields as MoreAppLayout maps them from JSON).
 */
public class AdConfig {
    public List<String> videoUrls = new ArrayList<>();
    public List<String> imageUrls = new ArrayList<>();
    public String adId;
    public String description;
    public String title;
    public String iconUrl;
    public String clickUrl;
    public String category;
    public String packageName;
    public float weight;

    public String randomVideoUrl() {
        return pick(videoUrls);
    }

    public String randomImageUrl() {
        return pick(imageUrls);
    }

    private static String pick(List<String> list) {
        return list.isEmpty() ? "" : list.get(new Random().nextInt(list.size()));
    }
}
