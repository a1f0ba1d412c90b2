// Stand-in for Vungle's PlayAdCallback (early 6.x): play start, end and error callbacks.
package com.vungle.warren;

public interface PlayAdCallback {
    void onAdStart(String placementId);

    void onAdEnd(String placementId, boolean completed, boolean isCTAClicked);

    void onError(String placementId, Throwable throwable);
}
