/*
 * Paints a translucent dark rectangle over its bounds, shown either as a FrameLayout's foreground
 * or in an anchor view's overlay. attachTo installs it and turns off clipping on the anchor's
 * parent. draw fills the bounds with the single paint, whose alpha setAlpha and getAlpha read and
 * write. invalidate, the host callback, calls invalidateSelf.
 */
package app.overlay;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import app.drawable.DrawableHost;

import java.lang.ref.WeakReference;

public class OverlayDrawable extends Drawable
        implements DrawableHost.DrawableHostCallback {


    /**
     * Weak so the drawable does not keep the layout alive; it holds null when attachTo received no
     * layout.
     */
    @Nullable
    public WeakReference<FrameLayout> layoutRef;

    /** The scrim that the overlay lays over its bounds. */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OverlayDrawable() {
        // ARGB black with alpha 0x61, which is 97 of 255; a later setAlpha replaces that alpha.
        paint.setColor(0x61000000);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Override
    public void invalidate() {
        invalidateSelf();
    }

    public void attachTo(@NonNull View anchor, @Nullable FrameLayout layout) {

        WeakReference<View> anchorRef = new WeakReference<View>(anchor);
        layoutRef = new WeakReference<>(layout);


        // The anchor must have a ViewGroup parent or the cast throws; clipping is turned off so
        // the parent's bounds and padding do not cut off the scrim.
        ViewGroup contentContainer = ((ViewGroup) anchor.getParent());
        contentContainer.setClipChildren(false);
        contentContainer.setClipToPadding(false);
        // A given layout shows the overlay as its foreground, over all of it; otherwise it covers
        // the anchor in the anchor's own overlay.
        if (layout != null) {
            layout.setForeground(this);
        } else {
            // Bounds come from the anchor's current size, so an anchor that is not yet laid out
            // gives empty bounds, and draw paints nothing until the bounds change.
            setBounds(0, 0, anchor.getWidth(), anchor.getHeight());
            anchor.getOverlay().add(this);
        }
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (!getBounds().isEmpty()) {
            canvas.drawRect(getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicHeight() {
        // No size of its own: the overlay fills the bounds that it is given.
        return -1;
    }

    @Override
    public boolean onStateChange(int[] state) {
        return super.onStateChange(state);
    }

    @Override
    public int getIntrinsicWidth() {
        return -1;
    }

    @Override
    public boolean isStateful() {
        return false;
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }
}
