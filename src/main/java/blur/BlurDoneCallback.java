/*
 * Receives the bitmap a BlurExecutorTask produced and wraps it in a BitmapDrawable built with the
 * composer's context resources. It shows that drawable in the image view, then hands the same
 * drawable to the composer's listener.
 */
package blur;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import imaging.BlurExecutorTask;

/** Puts the blurred bitmap into the image view, and tells the composer's listener. */
public class BlurDoneCallback implements BlurExecutorTask.TargetCallback {
    public final BlurEngine.BitmapComposer composer;
    public final ImageView imageView;

    public BlurDoneCallback(BlurEngine.BitmapComposer composer, ImageView imageView) {
        this.composer = composer;
        this.imageView = imageView;
    }

    @Override
    public void done(Bitmap blurred) {
        BitmapDrawable drawable = new BitmapDrawable(composer.context.getResources(), blurred);
        imageView.setImageDrawable(drawable);
        // The listener is optional in BitmapComposer; when it is null the image is still shown and
        // no one is told.
        if (composer.listener != null) {
            composer.listener.onImageReady(drawable);
        }
    }
}
