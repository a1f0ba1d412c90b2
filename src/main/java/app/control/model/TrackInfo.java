/*
 * Plain holder for a track's title, artist and artwork.
 */
package app.control.model;

import android.graphics.drawable.Drawable;

public class TrackInfo {
    public String title;
    public String artist;
    public Drawable artwork;
}
