package app.image;

import android.graphics.drawable.BitmapDrawable;

/**
 * Told when a requested image is ready.
 */
public interface ImageRequestListener {
    void onImageReady(BitmapDrawable drawable);
}
