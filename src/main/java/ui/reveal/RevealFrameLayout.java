package ui.reveal;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import view.BaseRevealView;
import circularreveal.CircularRevealWidget;

// The circular reveal operations are unsupported here and throw.
public class RevealFrameLayout extends BaseRevealView implements CircularRevealWidget
{

	/**
	 * draw and isOpaque only defer to the base view.
	 */
	@Override public void draw(Canvas canvas) {
		super.draw(canvas);
	}


	@Override public boolean isOpaque() {
		return super.isOpaque();
	}





	@Override public void prepareRevealCache() {
		// throw null raises a NullPointerException, so every reveal-cache, overlay, scrim and
		// reveal-info call fails on this view.
		throw null;
	}

	@Override public void releaseRevealCache() {
		throw null;
	}

	@Nullable public Drawable getCircularRevealOverlayDrawable() {
		throw null;
	}

	@Override public void setCircularRevealOverlayDrawable(@Nullable Drawable drawable) {
		throw null;
	}

	@Override public int getCircularRevealScrimColor() {
		throw null;
	}

	@Override public void setCircularRevealScrimColor(@ColorInt int color) {
		throw null;
	}


	@Override @Nullable public CircularRevealWidget.RevealInfo getRevealInfo() {
		throw null;
	}

	@Override public void setRevealInfo(@Nullable CircularRevealWidget.RevealInfo revealInfo) {
		throw null;
	}
}
