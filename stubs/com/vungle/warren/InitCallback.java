// Stand-in for Vungle's InitCallback (early 6.x): init result callbacks.
package com.vungle.warren;

public interface InitCallback {
    void onSuccess();

    void onError(Throwable throwable);

    void onAutoCacheAdAvailable(String placementId);
}
