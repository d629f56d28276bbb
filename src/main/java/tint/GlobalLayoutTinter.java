/*
 * Meant to be added to a ViewTreeObserver. Each layout pass searches the root for views whose
 * content description contains the text, and only a pass that finds some tints them and removes
 * the listener.
 */
package tint;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.ColorInt;

import java.util.ArrayList;

/**
 * Once the window is laid out, tints the views described by the given text (the toolbar's
 * overflow button) and stops listening.
 */
public class GlobalLayoutTinter implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ViewGroup rootView;
    private final String description;
    @ColorInt
    private final int color;

    public GlobalLayoutTinter(ViewGroup rootView, String description, @ColorInt int color) {
        this.rootView = rootView;
        this.description = description;
        this.color = color;
    }

    @Override
    public void onGlobalLayout() {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches a content description that contains the text, ignoring case.
        rootView.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        if (found.isEmpty()) {
            // When nothing is found yet, for example before the overflow button exists, the
            // listener stays registered and tries again on the next layout.
            return;
        }
        for (View view : found) {
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                imageView.setImageDrawable(DrawableTinter.tint(imageView.getDrawable(), color));
            }
        }
        // The listener is removed only after a match, so the tint is applied once.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
