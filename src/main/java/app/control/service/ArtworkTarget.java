package app.control.service;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.soltato.controlcenter.service.ControlService;

/**
 * Artwork target used to access and retrieve the
 * album's artwork to be inserted as background.
 */
public class ArtworkTarget extends e.b.a.h.b.b_2 {
    public final ControlService service;

    public ArtworkTarget(ControlService service) {
        this.service = service;
    }

    @Override
    public void a(Object object, e.b.a.h.a.c_2 transition) {
        // A null result leaves the background unchanged.
        if (object != null) {
            /*
             * Create a blurred version of the album cover image
             * and set it on the background view.
             */
            e.b.a.d.d.a.m coverDrawable = (e.b.a.d.d.a.m) object;

            h.a.a.b_2.b_3 coverOptions = h.a.a.b_2.a(this.service);
            h.a.a.a.a_2 blurFactor = coverOptions.c;
            blurFactor.c = 25;
            blurFactor.d = 2;
            coverOptions.d = true;

            h.a.a.b_2.a_2 coverBlurred = coverOptions.a(coverDrawable.f.b);

            // getBackgroundView must return a view here, since its context is read in both
            // branches.
            ImageView backgroundTarget = ControlService.getBackgroundView(this.service);
            // Dimensions are copied from coverBlurred.b before either branch uses coverBlurred.c.
            coverBlurred.c.a = coverBlurred.b.getWidth();
            coverBlurred.c.b = coverBlurred.b.getHeight();
            // Only the else branch sets the drawable directly. The other path hands
            // backgroundTarget on to h.a.a.a_2.
            if (coverBlurred.d) {
                h.a.a.a.d_2 blurTask = new h.a.a.a.d_2(backgroundTarget.getContext(), coverBlurred.b, coverBlurred.c,
                        new h.a.a.a_2(coverBlurred, backgroundTarget));
                h.a.a.a.d_2.a.execute(new h.a.a.a.c_2(blurTask));
            } else {
                backgroundTarget.setImageDrawable(new BitmapDrawable(coverBlurred.a.getResources(),
                        e.g.a.q.a(backgroundTarget.getContext(), coverBlurred.b, coverBlurred.c)));
            }
        }
    }
}
