/*
 * Produces a smaller, tinted, blurred copy of a source bitmap and leaves the source as it is. blur
 * draws the source scaled down through a colour filter into a new ARGB bitmap. It then copies the
 * pixels to an array, runs boxBlur once along rows and once along columns, and writes the pixels
 * back.
 */
package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * Blurs a bitmap: scales it down by options.passes, tints it with the overlay colour and runs a
 * box blur of options.radius over it, across and then down.
 */
public final class BlurProcessor {
    private BlurProcessor() {
    }

    public static Bitmap blur(Context context, Bitmap source, BlurOptions options) {
        int passes = Math.max(options.passes, 1);
        // Example: a 1000x600 source with passes 4 gives a 250x150 bitmap; the size never drops
        // below 1x1.
        int width = Math.max((options.width > 0 ? options.width : source.getWidth()) / passes, 1);
        int height = Math.max((options.height > 0 ? options.height : source.getHeight()) / passes, 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / passes, 1f / passes);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // SRC_ATOP lays the overlay only where the source has alpha; an overlayColor of 0 is fully
        // transparent and leaves the source unchanged.
        paint.setColorFilter(new PorterDuffColorFilter(options.overlayColor, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(source, 0, 0, paint);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        boxBlur(pixels, width, height, Math.max(options.radius, 0), 1, width);
        boxBlur(pixels, height, width, Math.max(options.radius, 0), width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** Averages each pixel with radius neighbours on either side, along lines of length pixels. */
    private static void boxBlur(int[] pixels, int length, int lines, int radius, int step, int lineStep) {
        // Each line is copied first, so the averages read that line's unblurred values instead of
        // ones already written.
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            int start = l * lineStep;
            for (int i = 0; i < length; i++) {
                line[i] = pixels[start + i * step];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // Near an edge the window is clipped and count shrinks: with radius 25 the first
                // pixel averages 26 values. Radius 0 leaves every pixel as it was.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = line[k];
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    count++;
                }
                // Channels are averaged separately with integer division and repacked; alpha is
                // read with >>> so its top byte is not sign-extended.
                pixels[start + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
