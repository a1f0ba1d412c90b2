package app.ui.listener;

import android.view.View;

import com.soltato.controlcenter.ui.activity.PermissionActivity;

public class PageAlphaTransformer implements agency.tango.materialintroscreen.animations.IViewTranslation {

    public PageAlphaTransformer(PermissionActivity activity) {

    }

    @Override
    public void translate(View view, float percentage) {
        // The caller passes how much of the page is on screen (1 centred, 0 off screen), used directly as the view's alpha.
        view.setAlpha(percentage);
    }
}
