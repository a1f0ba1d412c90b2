/*
 * Shows up to six ads in a ViewPager over a background drawn from the current ad's large banner.
 * buildView inflates a fresh layout into the fragment's own FrameLayout, resets ads and
 * currentIndex, and starts LoadAdsTask; showAds then fills the pager. SliderPageListener and
 * BackgroundTarget use the static accessors to keep currentIndex and the background in step with
 * the selected page.
 */
package app.views.fragment;

import com.soltato.controlcenter.R;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import core.ads.util.AdUtils;

import app.model.AdConfig;
import app.widget.pager.AdPagerAdapter;
import app.widget.pager.PagerEffect;

import java.util.ArrayList;
import java.util.List;

public class SliderFragment extends BaseAdFragment implements View.OnClickListener {
    public ViewPager pager;
    public AdPagerAdapter adapter;
    /**
     * Position of the page whose banner is used as the background; kept within ads by
     * SliderPageListener.
     */
    public int currentIndex = 0;
    public PagerEffect leftEffect, rightEffect;
    public ImageView backgroundView;
    public RelativeLayout rootLayout;
    /** Held here because Picasso keeps its targets only weakly. */
    public BackgroundTarget backgroundTarget;

    public static int setCurrentIndex(SliderFragment fragment, int currentIndex) {
        fragment.currentIndex = currentIndex;
        return currentIndex;
    }

    public static RelativeLayout getRootLayout(SliderFragment fragment) {
        return fragment.rootLayout;
    }

    public static ImageView getBackgroundView(SliderFragment fragment) {
        return fragment.backgroundView;
    }

    public final void buildView() {
        // Clears the previous layout, so a rebuild after a configuration change replaces it
        // instead of stacking a second copy.
        container.removeAllViews();
        View view = inflater.inflate(R.layout.fragment_slider, null, false);

        // The list is reset because showAds appends and buildView runs again on every
        // configuration change.
        ads = new ArrayList<>();
        pager = view.findViewById(R.id.viewPage);
        backgroundView = view.findViewById(R.id.myImageViewbg);
        rootLayout = view.findViewById(R.id.root);
        view.findViewById(R.id.myButtonClose).setOnClickListener(this);
        currentIndex = 0;

        loadAds();

        container.addView(view);
    }

    @Override
    public void showAds(List<AdConfig> adEntries) {
        int index, offset;

        if (adEntries.size() > 6) {
            // Copies six consecutive entries from a random start. With 10 entries the upper bound
            // is 4, and a start of 4 copies indices 4 through 9, the last six.
            index = offset = AdUtils.randomInt(0, adEntries.size() - 6);

            for (; index < offset + 6; index++) {
                ads.add(adEntries.get(index));
            }
        } else {
            if (adEntries.size() == 0) {
                host.onBackPressed();
            }
            // Six or fewer entries are all shown, in their original order.
            ads.addAll(adEntries);
        }

        adapter = new AdPagerAdapter(host, ads);
        pager.setAdapter(adapter);

        leftEffect = new PagerEffect(pager, adapter);
        rightEffect = new PagerEffect(pager, adapter);

        leftEffect.setAnimationEnabled(true);
        rightEffect.setAnimationEnabled(true);

        // The right effect is installed as the transformer, with normal drawing order (false).
        pager.setPageTransformer(false, rightEffect);

        pager.setOnPageChangeListener(new SliderPageListener(this));

        // The pager starts on its first page, so the first background must be the first ad's
        // banner.
        currentIndex = 0;

        loadImage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment's view is this wrapper, so buildView can swap its content without replacing
        // the view the fragment returned.
        this.container = new FrameLayout(getActivity());
        this.inflater = inflater;
        buildView();
        return this.container;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The rebuild inflates the layout again and reloads and re-picks the ads, so the pager
        // starts over at its first page.
        buildView();
    }

    /**
     * Uses the ad's large banner as the image URL. This needs a non-empty list and currentIndex
     * within it.
     */
    public final void loadImage() {
        Picasso.with(host).load(ads.get(currentIndex).largeBannerUrl)
                .error(R.drawable.bg_loading_full_white)
                .placeholder(R.drawable.bg_loading_full_white)
                .into(backgroundTarget = new BackgroundTarget(this));
    }

    /**
     * Falls back to #403f4d when Palette finds no dominant swatch in the bitmap.
     */
    public final int dominantColor(Bitmap bitmap) {
        String defaultColor = "#403f4d";

        return android.support.v7.graphics.Palette.from(bitmap).generate().getDominantColor(Color.parseColor(defaultColor));
    }

    public static void loadCurrentImage(SliderFragment fragment) {
        fragment.loadImage();
    }

    public static int extractColor(SliderFragment fragment, Bitmap bitmap) {
        return fragment.dominantColor(bitmap);
    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered with this listener, and it leaves the screen.
        switch (v.getId()) {
            case R.id.myButtonClose:
                host.onBackPressed();
                break;
        }
    }
}
