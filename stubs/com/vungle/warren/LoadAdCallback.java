// Stand-in for Vungle's LoadAdCallback (early 6.x): load result callbacks.
package com.vungle.warren;

public interface LoadAdCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, Throwable throwable);
}
