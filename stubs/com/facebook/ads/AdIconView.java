// Stand-in for Audience Network's AdIconView: a plain FrameLayout where the ad icon would go.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdIconView extends FrameLayout {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
