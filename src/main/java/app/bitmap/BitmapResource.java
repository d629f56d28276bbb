package app.bitmap;

import android.graphics.Bitmap;

import app.recycle.BitmapPool;
import app.resource.Resource;

/**
 * A decoded bitmap; recycling hands it to the pool, or frees it when the pool does not take it.
 */
public class BitmapResource implements Resource<Bitmap> {
    public final Bitmap bitmap;
    public final BitmapPool bitmapPool;

    public BitmapResource(Bitmap bitmap, BitmapPool bitmapPool) {
        if (bitmap == null) {
            throw new NullPointerException("Bitmap must not be null");
        }
        this.bitmap = bitmap;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Bitmap get() {
        return bitmap;
    }

    @Override
    public int getSize() {
        return bitmap.getAllocationByteCount();
    }

    @Override
    public void recycle() {
        if (bitmapPool == null || !bitmapPool.put(bitmap)) {
            bitmap.recycle();
        }
    }
}
