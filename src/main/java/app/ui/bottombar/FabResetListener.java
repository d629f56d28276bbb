package app.ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Same start and end pairing as the other listener, but clears the bar's menu animator.
 */
public class FabResetListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public FabResetListener(BottomAppBar bar) {
        this.bar = bar;
    }

    public void onAnimationStart(Animator animator) {
        BarState.dispatch(bar, "dispatchAnimationStart");
    }

    public void onAnimationEnd(Animator animator) {
        BarState.dispatch(bar, "dispatchAnimationEnd");
        BarState.set(bar, "menuAnimator", null);
    }
}
