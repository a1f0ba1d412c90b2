/*
 * Picasso target that paints a view's background with the dominant color of a downloaded bitmap,
 * worked out through OwnerNativeAdView.dominantColorOf. The failure and prepare-load callbacks do
 * nothing, so on failure the view keeps its current background.
 */
package app.ads.nativeview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class BitmapColorTarget implements Target {

    public final OwnerNativeAdView owner;
    public final View view;

    public BitmapColorTarget(OwnerNativeAdView owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // This runs on the main thread with the decoded bitmap, so the color is set directly on
        // the view.
        view.setBackgroundColor(OwnerNativeAdView.dominantColorOf(owner, bitmap));
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }
}
