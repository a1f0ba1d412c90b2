package app.ui.listener;

import android.view.View;

import com.soltato.controlcenter.ui.activity.PermissionActivity;

public class PageAlphaTransformer implements agency.tango.materialintroscreen.animations.IViewTranslation {

    public PageAlphaTransformer(PermissionActivity activity) {

    }

    @Override
    public void translate(View view, float position) {
        // The page position is used directly as the view's alpha, without clamping.
        view.setAlpha(position);
    }
}
