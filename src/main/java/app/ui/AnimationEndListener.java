/*
 * Passes the end of the gift box animation on to the layout's success listener; start and repeat
 * are ignored.
 */
package app.ui;

import android.view.animation.Animation;

import ixbezo.cucumbering.ui.widget.GiftAnimationLayout;

/** Tells the gift layout's success listener when the box animation has ended. */
public final class AnimationEndListener implements Animation.AnimationListener {
    private final GiftAnimationLayout layout;

    public AnimationEndListener(GiftAnimationLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The listener is read when the animation ends, so one set after this was made still gets
        // the call; with none set, nothing happens.
        if (layout.getSuccessListener() != null) {
            layout.getSuccessListener().onSuccess();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
