/*
 * Base view for a native ad whose constructor inflates the ad layout into itself and keeps its ad
 * container, card and a new style, whose colors stay null until applyDefaults runs.
 */
package app.core.ui.ads.nativead;

import com.soltato.controlcenter.R;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.ads.AdPreferences;
import app.callback.SuccessListener;


public abstract class NativeAdView extends LinearLayout {
  public boolean exit = false;
  public LayoutInflater inflater;
  public LinearLayout adUnit;
  public NativeAdStyle style;
  public SuccessListener adLoader;
  public AdPreferences adManager;
  public CardView cardView;
  public Context context;

  public NativeAdView(Context context) {
    super(context);
    this.context = context;
    adManager = AdPreferences.getInstance(context);
    inflater = LayoutInflater.from(context);
    style = new NativeAdStyle();
    // Inflating with attachToRoot true makes the layout's views children of this view, so both
    // lookups below must come after it.
    inflater.inflate(R.layout.layout_native_ads, this, true);
    adUnit = findViewById(R.id.native_ad_unit);
    cardView = findViewById(R.id.cardViewNative);
  }
}
