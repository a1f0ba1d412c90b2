package app.ads.nativeview;

import android.view.View;

import app.model.AdConfig;

/**
 * Call-to-action handler. Like the feature image click, it opens the item's url through
 * owner.openUrl.
 */
public class AdButtonClickListener implements View.OnClickListener {

    public final OwnerNativeAdView owner;
    public final AdConfig item;

    public AdButtonClickListener(OwnerNativeAdView owner, AdConfig item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        owner.openUrl(item.url);
    }
}
