/*
 * Receives the blurred bitmap from a blur task and shows it in the target ImageView as a
 * BitmapDrawable built from that view's resources, so the drawable uses the view's display
 * density.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import imaging.BlurExecutorTask;

public class ImageViewTarget implements BlurExecutorTask.TargetCallback {

    public final ImageDefaults.ImageRequest request;
    public final ImageView imageView;

    public ImageViewTarget(ImageDefaults.ImageRequest request, ImageView imageView) {
        this.request = request;
        this.imageView = imageView;
    }

    @Override
    public void done(Bitmap blurred) {
        imageView.setImageDrawable(new BitmapDrawable(imageView.getResources(), blurred));
    }

}
