/*
 * Play callback for Vungle native ads whose start, end and error methods all do nothing; the
 * constructor keeps no reference to the view.
 */
package app.ads.nativeview;

import com.vungle.warren.PlayAdCallback;

public class VunglePlayCallback implements PlayAdCallback {

    public VunglePlayCallback(VungleNativeView vungleNativeView) {
    }

    @Override
    public void onAdEnd(String id, boolean completed, boolean clicked) {
    }

    @Override
    public void onAdStart(String id) {
    }

    @Override
    public void onError(String id, Throwable th) {
    }
}
