package app.recycle;

import android.graphics.Bitmap;

/**
 * Keeps bitmaps that are done with for reuse; false when it does not take one.
 */
public interface BitmapPool {
    boolean put(Bitmap bitmap);
}
