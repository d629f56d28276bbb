package app.image;

import android.widget.ImageView;

import app.blur.BlurExecutorTask;

/**
 * Pairs a request with the ImageView it belongs to; both are fixed at construction.
 */
public class ImageViewTarget implements BlurExecutorTask.TargetCallback {

    public final ImageDefaults.ImageRequest request;
    public final ImageView imageView;

    public ImageViewTarget(ImageDefaults.ImageRequest request, ImageView imageView) {
        this.request = request;
        this.imageView = imageView;
    }

}
