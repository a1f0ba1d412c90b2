/*
 * Declares an empty marker interface with no methods.
 */
package app.core.ui.ads.nativead;

public interface NativeAdStyleSource {}
