/*
 * A square image view that can spin. `onMeasure` trims it to the shorter side. `onDraw` rotates
 * the canvas by `rotation` about its centre before the rounded image draws. `rotateRunnable` adds
 * 0.2 degrees, reposts itself on `handler` after 1 ms and invalidates; the `spinning` flag and the
 * start and stop calls are managed from outside.
 */
package com.calteto.kechuyencotich.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

public class CircleImageView extends RoundedImageView {

    /**
     * Created on the constructing thread's looper, which is normally the main thread, so the
     * runnable's invalidate runs there.
     */
    public Handler handler = new Handler();
    public boolean spinning;
    public float rotation;

    public CircleImageView (final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw (final Canvas canvas) {
        canvas.save();
        canvas.rotate(rotation % 360, canvas.getWidth() / 2, canvas.getHeight() / 2);
        super.onDraw(canvas);
        canvas.restore();

    }

    @Override
    public void onMeasure (final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int w = getMeasuredWidth();
        final int h = getMeasuredHeight();
        // A measured 300x200 view becomes 200x200.
        if (w >= h) {
            setMeasuredDimension(h, h);
        } else {
            setMeasuredDimension(w, w);
        }
    }

    public Runnable rotateRunnable = new Runnable() {

        @Override
        public void run() {
            // Wrapping at 360 keeps the float small; a full turn takes 1800 steps.
            rotation = (rotation + 0.2f) % 360f;
            // Removing first keeps at most one pending copy of the runnable.
            handler.removeCallbacks(rotateRunnable);
            handler.postDelayed(rotateRunnable, 1);
            invalidate();
        }
    };
}
