package app.control.service;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.soltato.controlcenter.service.ControlService;

import jp.wasabeef.blurry.Blurry;

/**
 * Artwork target used to access and retrieve the
 * album's artwork to be inserted as background.
 */
public class ArtworkTarget extends SimpleTarget<GlideDrawable> {
    public final ControlService service;

    public ArtworkTarget(ControlService service) {
        this.service = service;
    }

    @Override
    public void onResourceReady(GlideDrawable object, GlideAnimation<? super GlideDrawable> transition) {
        // A null result leaves the background unchanged.
        if (object != null) {
            /*
             * Create a blurred version of the album cover image
             * and set it on the background view.
             */
            GlideBitmapDrawable coverDrawable = (GlideBitmapDrawable) object;

            Blurry.with(this.service).radius(25).sampling(2).async()
                    .from(coverDrawable.getBitmap())
                    .into(ControlService.getBackgroundView(this.service));
        }
    }
}
