/*
 * Holds a constant defaultValue, which a static initializer sets to 0, and ImageRequest, a mutable
 * bundle of the context, source bitmap, blur options and circular flag for one image job.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;

import imaging.BlurOptions;

public class ImageDefaults {

    public static final int defaultValue;

    public static class ImageRequest {

        public Context context;
        public Bitmap bitmap;
        public BlurOptions transform;
        public boolean circular;

        public ImageRequest(Context context, Bitmap bitmap, BlurOptions transform, boolean circular, ImageRequestListener listener) {
            this.context = context;
            this.bitmap = bitmap;
            this.transform = transform;
            this.circular = circular;
        }
    }

    static {
        defaultValue = 0;
    }

}
