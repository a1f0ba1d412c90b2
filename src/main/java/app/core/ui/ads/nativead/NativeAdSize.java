/*
 * Enumerates the two native ad sizes, each with an integer code.
 */
package app.core.ui.ads.nativead;

public enum NativeAdSize {
  NATIVE_BANNER(0),
  NATIVE_LARGE(1);

  public final int value;

  NativeAdSize(int value) {
    this.value = value;
  }
}
