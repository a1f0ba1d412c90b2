package app.main.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.soltato.controlcenter.R;
import com.squareup.picasso.Picasso;

import app.config2.AppConfig;
import app.model.AdConfig;

import core.ads.util.AdUtils;

/**
 * One of the owner's apps as a row (icon, title, body, rating, button); a tap opens its link.
 */
public class RecommendView extends FrameLayout {

    public RecommendView(Context context, AdConfig app) {
        super(context);
        bind(LayoutInflater.from(context).inflate(R.layout.item_more_app, this, true), app, R.drawable.ic_loading_holder);
    }

    /**
     * Fills a row with item_more_app's ids from one app. The icon is adId, the texts
     * randomVideoUrl, randomImageUrl and iconUrl, the rating weight; the link is packageName.
     */
    public static void bind(View row, final AdConfig app, int iconRes) {
        final Context context = row.getContext();
        if (!(app.adId == null || app.adId.isEmpty())) {
            Picasso.with(context).load(app.adId).placeholder(iconRes).error(iconRes)
                    .into((ImageView) row.findViewById(R.id.myImageViewIcon));
        }
        ((TextView) row.findViewById(R.id.myTextViewAdsTitle)).setText(app.randomVideoUrl());
        ((TextView) row.findViewById(R.id.myTextViewAdsBody)).setText(app.randomImageUrl());
        ((RatingBar) row.findViewById(R.id.ad_stars)).setRating(app.weight);
        Button button = row.findViewById(R.id.myButtonAction);
        button.setText(app.iconUrl);
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdUtils.openPlayStore(context, app.packageName.replace("{SOURCE}", "1").replace("{ADS_TYPE}", AppConfig.nativeType));
            }
        };
        row.setOnClickListener(open);
        button.setOnClickListener(open);
    }
}
