/*
 * Exposes the circular reveal widget interface on a layout built on the base reveal view, and
 * leaves drawing and opacity to the superclass unchanged.
 */
package ui.reveal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import view.BaseRevealView;
import circularreveal.CircularRevealWidget;

// The circular reveal operations go to the base view's reveal helper.
public class RevealFrameLayout extends BaseRevealView implements CircularRevealWidget
{
	public RevealFrameLayout(Context context) {
		super(context);
	}

	public RevealFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override public void draw(Canvas canvas) {
		super.draw(canvas);
	}


	@Override public boolean isOpaque() {
		return super.isOpaque();
	}





	/**
	 * Builds the helper's reveal cache, which releaseRevealCache destroys again.
	 */
	@Override public void prepareRevealCache() {
		helper.buildCircularRevealCache();
	}

	@Override public void releaseRevealCache() {
		helper.destroyCircularRevealCache();
	}

	@Nullable public Drawable getCircularRevealOverlayDrawable() {
		return helper.getCircularRevealOverlayDrawable();
	}

	/**
	 * A null drawable is accepted, and the matching getter may return null.
	 */
	@Override public void setCircularRevealOverlayDrawable(@Nullable Drawable drawable) {
		helper.setCircularRevealOverlayDrawable(drawable);
	}

	@Override public int getCircularRevealScrimColor() {
		return helper.getCircularRevealScrimColor();
	}

	@Override public void setCircularRevealScrimColor(@ColorInt int color) {
		helper.setCircularRevealScrimColor(color);
	}


	/**
	 * May return null, as the annotation allows, and setRevealInfo accepts null as well.
	 */
	@Override @Nullable public CircularRevealWidget.RevealInfo getRevealInfo() {
		return helper.getRevealInfo();
	}

	@Override public void setRevealInfo(@Nullable CircularRevealWidget.RevealInfo revealInfo) {
		helper.setRevealInfo(revealInfo);
	}
}
