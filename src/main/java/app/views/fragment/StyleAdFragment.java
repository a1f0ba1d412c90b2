/*
 * Shows one randomly chosen ad as a card, in one of two layouts picked at random. buildView
 * inflates the layout into the fragment's own FrameLayout, wires the clicks, tints the action
 * button and starts LoadAdsTask. showAds then picks an ad and loadAdContent fills the views. A tap
 * on the action button or the card opens the ad's store URL.
 */
package app.views.fragment;

import com.soltato.controlcenter.R;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import core.ads.util.AdUtils;

import garvivio.bananaone.widget.materialratingbar.MaterialRatingBar;

import app.config2.AppConfig;
import app.model.AdConfig;

import java.util.ArrayList;
import java.util.List;

public class StyleAdFragment extends BaseAdFragment implements View.OnClickListener {
    public Button actionButton;
    public TextView titleView, descriptionView;
    public MaterialRatingBar ratingBar;
    public int adIndex = 0;
    public RoundedImageView iconView;
    public ImageView backgroundImage;
    /**
     * Chosen once in onCreate, so rebuilding after a configuration change keeps the same layout.
     */
    public int layoutIndex;

    public final int[] layouts = {
            R.layout.fragment_style_4_1,
            R.layout.fragment_style_4_2
    };

    public final void buildView() {
        container.removeAllViews();
        View view = inflater.inflate(layouts[layoutIndex], null, false);

        // Reset because showAds appends, and this method runs again on each configuration change.
        ads = new ArrayList<>();

        backgroundImage = view.findViewById(R.id.myImageViewbg);

        view.findViewById(R.id.myButtonClose).setOnClickListener(this);

        actionButton = view.findViewById(R.id.myButtonAction);
        actionButton.setOnClickListener(this);

        view.findViewById(R.id.root).setOnClickListener(this);

        Drawable bg = actionButton.getBackground();
        // SRC_IN keeps the button background's shape and replaces its color with a random
        // AppConfig color, picked again on each build.
        bg.setColorFilter(host.getResources().getColor(AppConfig.colors[AdUtils.randomInt(0, AppConfig.colors.length - 1)]), PorterDuff.Mode.SRC_IN);

        titleView = view.findViewById(R.id.myTextViewTitle);
        descriptionView = view.findViewById(R.id.myTextViewDes);
        ratingBar = view.findViewById(R.id.ratingBar);
        iconView = view.findViewById(R.id.myImageViewIcon);

        loadAds();

        container.addView(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = new FrameLayout(getActivity());
        this.inflater = inflater;
        buildView();
        return this.container;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        buildView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.myButtonClose) {
            host.onBackPressed();
        } else if ((id == R.id.myButtonAction || id == R.id.root) && adIndex < ads.size()) {
            String packageUrl = ads.get(adIndex).url;
            host.setEnabled(true);

            // For example, "…&s={SOURCE}&t={ADS_TYPE}" with source 2 becomes "…&s=2&t=full", since
            // fullType is "full".
            String url = packageUrl
                    .replace("{SOURCE}", source + "")
                    .replace("{ADS_TYPE}", AppConfig.fullType);

            AdUtils.openPlayStore(host, url);
        }
    }

    @Override
    public void showAds(List<AdConfig> adEntries) {
        ads.addAll(adEntries);
        try {
            // A single ad is taken directly. Larger lists pick any index from 0 to the last one.
            if (ads.size() == 1) {
                adIndex = 0;
            } else {
                adIndex = AdUtils.randomInt(0, ads.size() - 1);
            }

            loadAdContent();
        } catch (Exception e) {
            e.printStackTrace();
            host.onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so layoutIndex is set before buildView reads
        // layouts[layoutIndex].
        layoutIndex = AdUtils.randomInt(0, layouts.length - 1);
    }

    /**
     * Needs adIndex within ads. Title and description come from the AdConfig's random pickers, and
     * both images use one drawable as placeholder and as error image.
     */
    public final void loadAdContent() {
        actionButton.setText(ads.get(adIndex).actionText);
        titleView.setText(ads.get(adIndex).randomTitle());
        descriptionView.setText(ads.get(adIndex).randomShortDescription());
        ratingBar.setRating(ads.get(adIndex).rating);

        Picasso.with(host).load(ads.get(adIndex).smallIconUrl)
                .placeholder(R.drawable.ic_loading_holder)
                .error(R.drawable.ic_loading_holder)
                .into(iconView);

        Picasso.with(host).load(ads.get(adIndex).featureBannerUrl)
                .placeholder(R.drawable.bg_loading_large)
                .error(R.drawable.bg_loading_large)
                .into(backgroundImage);
    }
}
