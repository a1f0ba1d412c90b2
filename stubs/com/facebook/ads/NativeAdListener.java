// Stand-in for Audience Network's NativeAdListener: AdListener plus media downloaded.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
