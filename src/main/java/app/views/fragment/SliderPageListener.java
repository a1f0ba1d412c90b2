/*
 * Follows page changes in the slider. Each selected page becomes SliderFragment's currentIndex,
 * and its banner is loaded as the new background. Scroll progress and state changes are ignored.
 */
package app.views.fragment;

import android.support.v4.view.ViewPager;

public class SliderPageListener  implements ViewPager.OnPageChangeListener {
    public final SliderFragment slider;

    public SliderPageListener(SliderFragment fragment) {
        slider = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The index is set before the reload, because loadImage reads currentIndex.
        SliderFragment.setCurrentIndex(slider, position);
        SliderFragment.loadCurrentImage(slider);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
