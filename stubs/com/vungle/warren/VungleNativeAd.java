// Stand-in for Vungle's VungleNativeAd: a blank in-feed ad rendered as an empty view.
package com.vungle.warren;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class VungleNativeAd {
    private final Context context;

    VungleNativeAd(Context context) {
        this.context = context;
    }

    public View renderNativeView() {
        return new FrameLayout(context);
    }
}
