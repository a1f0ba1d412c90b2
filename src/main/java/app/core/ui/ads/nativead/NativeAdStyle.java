/*
 * Holds the colors, size and corner radius for a native ad; callers set the fields they want, then
 * call applyDefaults to fill the rest from color resources.
 */
package app.core.ui.ads.nativead;

import com.soltato.controlcenter.R;
import android.content.Context;
import android.content.res.ColorStateList;


public class NativeAdStyle {
  public ColorStateList textTitleColor;
  public ColorStateList textBodyColor;
  public ColorStateList backgroundColor;
  public ColorStateList secondaryTitleColor;
  public ColorStateList tertiaryTitleColor;
  public ColorStateList ctaColor;
  public ColorStateList ctaTextColor;
  public NativeAdSize adSize = NativeAdSize.NATIVE_LARGE;
  public float cornerRadius;

  /**
   * Replaces only null fields, so values set earlier survive; each default is a single-color
   * ColorStateList read from the app's color resources, which is why a Context is needed.
   */
  public void applyDefaults(Context context) {
    if (backgroundColor == null) {
      backgroundColor = ColorStateList.valueOf(context.getResources().getColor(R.color.native_bg_color));
    }
    if (ctaTextColor == null) {
      ctaTextColor = ColorStateList.valueOf(context.getResources().getColor(R.color.native_cta_text_color));
    }
    if (ctaColor == null) {
      ctaColor = ColorStateList.valueOf(context.getResources().getColor(R.color.native_cta_color));
    }
    if (tertiaryTitleColor == null) {
      tertiaryTitleColor = ColorStateList.valueOf(context.getResources().getColor(R.color.native_text_title_3));
    }
    if (secondaryTitleColor == null) {
      secondaryTitleColor = ColorStateList.valueOf(context.getResources().getColor(R.color.native_text_title_2));
    }
    if (textBodyColor == null) {
      textBodyColor = ColorStateList.valueOf(context.getResources().getColor(R.color.native_text_body));
    }
    if (textTitleColor == null) {
      textTitleColor = ColorStateList.valueOf(context.getResources().getColor(R.color.native_text_title));
    }
    // A negative radius is clamped to zero, so -4 becomes 0; zero and positive values pass through
    // unchanged.
    if (cornerRadius < 0.0F) {
      cornerRadius = 0.0F;
    }
    // A null size falls back to NATIVE_LARGE, the same value the field starts with.
    if (adSize == null) {
      adSize = NativeAdSize.NATIVE_LARGE;
    }
  }
}
