package view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.material.circularreveal.CircularRevealHelper;

/**
 * A frame layout that draws through Material's {@link CircularRevealHelper}: the helper clips the
 * children to the reveal circle and adds the scrim and the overlay.
 */
public class BaseRevealView extends FrameLayout implements CircularRevealHelper.Delegate {
    protected final CircularRevealHelper helper;

    public BaseRevealView(Context context) {
        this(context, null);
    }

    public BaseRevealView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new CircularRevealHelper(this);
    }

    @Override
    public void draw(Canvas canvas) {
        // The frame's own constructor can draw or ask before the helper exists.
        if (helper != null) {
            helper.draw(canvas);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    public boolean isOpaque() {
        return helper != null ? helper.isOpaque() : super.isOpaque();
    }

    @Override
    public void actualDraw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public boolean actualIsOpaque() {
        return super.isOpaque();
    }
}
