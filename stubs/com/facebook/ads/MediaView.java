// Stand-in for Audience Network's MediaView: a plain FrameLayout where the ad media would go.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A blank ad has no media, so the listener never hears an event. */
    public void setListener(MediaViewListener listener) {
    }
}
