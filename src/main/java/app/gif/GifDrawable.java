/*
 * Animates a GIF by asking the GifDecoder for the next frame each time a scheduled run fires, and
 * draws it scaled to the bounds. The constructor decodes the first frame, so something shows
 * before start. start schedules run only for GIFs with more than one frame. run then reschedules
 * itself after each frame's delay until stop clears running and unschedules it.
 */
package app.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.SystemClock;

import com.bumptech.glide.gifdecoder.GifDecoder;

import graphics.drawable.AnimatableDrawable;

/**
 * Plays a decoded GIF: each frame comes from the decoder and stays for its delay. The first frame
 * is kept in state and drawn while the animation is stopped.
 */
public class GifDrawable extends AnimatableDrawable implements Runnable {
    public final FrameDecoder decoder;
    public final GifState state;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap currentFrame;
    private boolean running;

    public GifDrawable(GifDecoder gifDecoder) {
        this.decoder = new FrameDecoder(gifDecoder);
        // advance must come before getNextFrame so the decoder points at frame 0; that frame is
        // kept as the first frame.
        gifDecoder.advance();
        this.state = new GifState(gifDecoder.getNextFrame());
        this.currentFrame = state.firstFrame;
    }

    @Override
    public void draw(Canvas canvas) {
        if (currentFrame != null) {
            canvas.drawBitmap(currentFrame, null, getBounds(), paint);
        }
    }

    @Override
    public void run() {
        // A run that fires after running was cleared does nothing and does not reschedule itself.
        if (!running) {
            return;
        }
        decoder.gifDecoder.advance();
        Bitmap next = decoder.gifDecoder.getNextFrame();
        // When the decoder gives no frame, the previous one stays on screen.
        if (next != null) {
            currentFrame = next;
        }
        invalidateSelf();
        // Delays under 10 ms are raised to 10, so a GIF with a 0 delay still waits 10 ms per
        // frame.
        scheduleSelf(this, SystemClock.uptimeMillis() + Math.max(decoder.gifDecoder.getNextDelay(), 10));
    }

    @Override
    public void start() {
        // Single-frame GIFs never start, so running stays false for them.
        if (!running && decoder.header.frameCount > 1) {
            running = true;
            scheduleSelf(this, SystemClock.uptimeMillis() + Math.max(decoder.gifDecoder.getNextDelay(), 10));
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public int getIntrinsicWidth() {
        return decoder.gifDecoder.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return decoder.gifDecoder.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    /** The frame decoder and what its header says. */
    public static class FrameDecoder {
        public final GifDecoder gifDecoder;
        public final Header header;

        FrameDecoder(GifDecoder gifDecoder) {
            this.gifDecoder = gifDecoder;
            this.header = new Header(gifDecoder.getFrameCount());
        }
    }

    public static class Header {
        public final int frameCount;

        Header(int frameCount) {
            this.frameCount = frameCount;
        }
    }

    public static class GifState {
        public final Bitmap firstFrame;

        GifState(Bitmap firstFrame) {
            this.firstFrame = firstFrame;
        }
    }
}
