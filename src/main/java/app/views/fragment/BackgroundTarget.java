/*
 * Picasso target that draws a slider ad's large banner as the SliderFragment background. It also
 * tints the fragment's background view with the image's dominant color. Placeholder and error
 * drawables are set on the root layout in place of the bitmap.
 */
package app.views.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class BackgroundTarget implements Target {
    public final SliderFragment slider;

    public BackgroundTarget(SliderFragment fragment) {
        slider = fragment;
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        SliderFragment.getRootLayout(slider).setBackground(errorDrawable);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // A null or recycled bitmap changes nothing, so the placeholder from onPrepareLoad stays.
        if (bitmap != null && !bitmap.isRecycled()) {
            SliderFragment.getRootLayout(slider).setBackground(new BitmapDrawable(bitmap));
            // The color comes from SliderFragment.dominantColor, which falls back to a fixed grey
            // when Palette finds no dominant swatch.
            SliderFragment.getBackgroundView(slider).setBackgroundColor(SliderFragment.extractColor(slider, bitmap));
        }
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        SliderFragment.getRootLayout(slider).setBackground(placeHolderDrawable);
    }

}
