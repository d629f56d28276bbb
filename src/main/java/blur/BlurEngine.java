package blur;

import android.content.Context;
import android.graphics.Bitmap;

import app.image.ImageRequestListener;
import imaging.BlurOptions;

/** What one blur needs: the source bitmap, its options and whether to blur off the main thread. */
public final class BlurEngine {
    private BlurEngine() {
    }

    public static class BitmapComposer {
        public final Context context;
        public final Bitmap bitmap;
        public final BlurOptions options;
        public final boolean async;
        public final ImageRequestListener listener;

        public BitmapComposer(Context context, Bitmap bitmap, BlurOptions options, boolean async, ImageRequestListener listener) {
            this.context = context;
            this.bitmap = bitmap;
            this.options = options;
            this.async = async;
            this.listener = listener;
        }
    }
}
