/*
 * Supplies ViewPager pages built from a list of AdConfig entries. Each page is inflated from
 * item_ad_page and gets two Picasso-loaded images, a title and an action button whose click opens
 * the ad link with its placeholders filled in. A page is added to the container when instantiated
 * and removed when destroyed, and the page view itself is the key object the pager tracks.
 */
package app.widget.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltato.controlcenter.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import app.config2.AppConfig;
import app.model.AdConfig;
import core.ads.util.AdUtils;

/**
 * One page per owner ad in the slider: feature image, icon, title and a button to the store.
 */
public class AdPagerAdapter extends PagerAdapter {
    public final Context context;
    /**
     * Read by position only and kept by reference, so if the list changes, the pager must be
     * notified.
     */
    public final List<AdConfig> ads;

    public AdPagerAdapter(Context context, List<AdConfig> ads) {
        this.context = context;
        this.ads = ads;
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The view returned by instantiateItem serves as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final AdConfig ad = ads.get(position);
        View page = LayoutInflater.from(context).inflate(R.layout.item_ad_page, container, false);
        Picasso.with(context).load(ad.featureBannerUrl).placeholder(R.drawable.bg_loading_large).error(R.drawable.bg_loading_large)
                .into((ImageView) page.findViewById(R.id.myImageViewFeature));
        Picasso.with(context).load(ad.smallIconUrl).placeholder(R.drawable.ic_loading_holder).error(R.drawable.ic_loading_holder)
                .into((ImageView) page.findViewById(R.id.myImageViewIcon));
        ((TextView) page.findViewById(R.id.myTextViewTitle)).setText(ad.randomTitle());
        Button action = page.findViewById(R.id.myButtonAction);
        action.setText(ad.actionText);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // {SOURCE} becomes 1 and {ADS_TYPE} becomes AppConfig.fullType before the link
                // opens; for example, ...&src={SOURCE} turns into ...&src=1.
                AdUtils.openPlayStore(context, ad.url.replace("{SOURCE}", "1").replace("{ADS_TYPE}", AppConfig.fullType));
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
