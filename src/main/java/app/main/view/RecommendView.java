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
     * Fills a row with item_more_app's ids from one app. The icon is smallIconUrl, the texts
     * randomTitle, randomShortDescription and actionText, the stars rating; the link is url.
     */
    public static void bind(View row, final AdConfig app, int iconRes) {
        final Context context = row.getContext();
        if (!(app.smallIconUrl == null || app.smallIconUrl.isEmpty())) {
            Picasso.with(context).load(app.smallIconUrl).placeholder(iconRes).error(iconRes)
                    .into((ImageView) row.findViewById(R.id.myImageViewIcon));
        }
        ((TextView) row.findViewById(R.id.myTextViewAdsTitle)).setText(app.randomTitle());
        ((TextView) row.findViewById(R.id.myTextViewAdsBody)).setText(app.randomShortDescription());
        ((RatingBar) row.findViewById(R.id.ad_stars)).setRating(app.rating);
        Button button = row.findViewById(R.id.myButtonAction);
        button.setText(app.actionText);
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdUtils.openPlayStore(context, app.url.replace("{SOURCE}", "1").replace("{ADS_TYPE}", AppConfig.nativeType));
            }
        };
        row.setOnClickListener(open);
        button.setOnClickListener(open);
    }
}
