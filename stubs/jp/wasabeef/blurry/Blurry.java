// Stand-in for wasabeef's Blurry: downsamples a bitmap by `sampling`, box-blurs it by `radius` and sets it on an ImageView.
package jp.wasabeef.blurry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The defaults of radius 25 and sampling 1 match the library, but the blur itself is a plain
 * two-pass box blur written in Java, so the images differ from the library's output.
 */
public class Blurry {
    private static final ExecutorService THREAD_POOL = Executors.newCachedThreadPool();

    public static Composer with(Context context) {
        return new Composer(context);
    }

    public static class Composer {
        private final Context context;
        private int radius = 25;
        private int sampling = 1;
        private boolean async;

        public Composer(Context context) {
            this.context = context;
        }

        public Composer radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Composer sampling(int sampling) {
            this.sampling = sampling;
            return this;
        }

        public Composer async() {
            async = true;
            return this;
        }

        public BitmapComposer from(Bitmap bitmap) {
            return new BitmapComposer(context, bitmap, radius, sampling, async);
        }
    }

    public static class BitmapComposer {
        private final Context context;
        private final Bitmap bitmap;
        private final int radius;
        private final int sampling;
        private final boolean async;

        public BitmapComposer(Context context, Bitmap bitmap, int radius, int sampling, boolean async) {
            this.context = context;
            this.bitmap = bitmap;
            this.radius = radius;
            this.sampling = sampling;
            this.async = async;
        }

        public void into(final ImageView target) {
            if (!async) {
                target.setImageDrawable(new BitmapDrawable(context.getResources(), blur()));
                return;
            }
            final Handler main = new Handler(Looper.getMainLooper());
            THREAD_POOL.execute(new Runnable() {
                @Override
                public void run() {
                    final Bitmap blurred = blur();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            target.setImageDrawable(new BitmapDrawable(context.getResources(), blurred));
                        }
                    });
                }
            });
        }

        private Bitmap blur() {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int w = Math.max(1, width / sampling);
            int h = Math.max(1, height / sampling);
            Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
            int[] pixels = new int[w * h];
            small.getPixels(pixels, 0, w, 0, 0, w, h);
            int[] tmp = new int[w * h];
            boxBlur(pixels, tmp, w, h, 1, w);   // horizontal pass
            boxBlur(tmp, pixels, h, w, w, 1);   // vertical pass
            small.setPixels(pixels, 0, w, 0, 0, w, h);
            return Bitmap.createScaledBitmap(small, width, height, true);
        }

        /** Averages each pixel with its `radius` neighbours on each side along one axis (lines of `len` pixels, `step` apart). */
        private void boxBlur(int[] in, int[] out, int len, int lines, int step, int lineStep) {
            for (int line = 0; line < lines; line++) {
                int base = line * lineStep;
                for (int i = 0; i < len; i++) {
                    int from = Math.max(0, i - radius);
                    int to = Math.min(len - 1, i + radius);
                    long a = 0, r = 0, g = 0, b = 0;
                    for (int j = from; j <= to; j++) {
                        int c = in[base + j * step];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                    }
                    int n = to - from + 1;
                    out[base + i * step] = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
                }
            }
        }
    }
}
