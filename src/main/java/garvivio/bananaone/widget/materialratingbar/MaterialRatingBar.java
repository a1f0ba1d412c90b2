/*
 * Adds no behavior to RatingBar: both constructors pass straight to the framework, so it draws and
 * rates like a plain RatingBar.
 */
package garvivio.bananaone.widget.materialratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * The star rating of the full-screen ad card.
 */
public class MaterialRatingBar extends RatingBar {
    public MaterialRatingBar(Context context) {
        super(context);
    }

    public MaterialRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
