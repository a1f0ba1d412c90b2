/*
 * Scales pages beside the current one during scrolling when enabled; pager and adapter are only
 * stored.
 */
package app.widget.pager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks the pages beside the current one while the slider scrolls.
 */
public class PagerEffect implements ViewPager.PageTransformer {
    public final ViewPager pager;
    public final AdPagerAdapter adapter;
    public boolean animationEnabled;

    public PagerEffect(ViewPager pager, AdPagerAdapter adapter) {
        this.pager = pager;
        this.adapter = adapter;
    }

    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    @Override
    public void transformPage(View page, float position) {
        // Position is 0 when centred and ±1 one page away, so -0.4 gives 1 - 0.15*0.4 = 0.94; the
        // scale never drops below 0.85.
        float scale = animationEnabled ? 1f - 0.15f * Math.min(1f, Math.abs(position)) : 1f;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
