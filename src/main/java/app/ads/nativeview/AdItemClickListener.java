package app.ads.nativeview;

import android.view.View;

import app.model.AdConfig;

/**
 * Opens the item's url through owner.openUrl, which fills in its placeholders.
 */
public class AdItemClickListener implements View.OnClickListener {

    public final OwnerNativeAdView owner;
    public final AdConfig item;

    public AdItemClickListener(OwnerNativeAdView owner, AdConfig item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        owner.openUrl(item.url);
    }
}
