/*
 * A disk widget whose thumbnail can be set spinning. The constructor casts the context to
 * `MediaPlaybackFragment`, so a view created from any other context throws `ClassCastException`.
 * It inflates the disk layout, keeps the `CircleImageView` thumb and registers a
 * `DiskLayoutListener` for global layout. `setSpinning` starts or stops the thumb's rotate
 * runnable, and the thumb's `spinning` flag guards both directions.
 */
package com.calteto.kechuyencotich.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.calteto.kechuyencotich.R;

import widgetlisteners.DiskLayoutListener;

import app.listeners2.MediaPlaybackFragment;

public class MyDiskView extends RelativeLayout {

    public Bitmap bitmap;
    public MediaPlaybackFragment host;
    public CircleImageView thumb;

    public MyDiskView (Context context, AttributeSet attrs) {
        super(context, attrs);

        host = (MediaPlaybackFragment) context;

        LayoutInflater.from(context).inflate(R.layout.layout_disk, this, true);
        thumb = findViewById(R.id.myImageViewThumb);
        final ViewTreeObserver observer = this.getViewTreeObserver();
        if (observer.isAlive())
            observer.addOnGlobalLayoutListener(new DiskLayoutListener(this));
    }

    public final void setSpinning (final boolean isRunning) {
        if (isRunning) {
            // The flag check stops repeated start calls from posting the runnable twice.
            if (!thumb.spinning) {
                thumb.spinning = true;
                thumb.handler.postDelayed(thumb.rotateRunnable, 1);
            }
        } else {
            if (thumb.spinning) {
                thumb.spinning = false;
                // Removing pending callbacks stops the loop, because the runnable only continues
                // by reposting itself.
                thumb.handler.removeCallbacks(thumb.rotateRunnable);
            }
        }
    }

}
