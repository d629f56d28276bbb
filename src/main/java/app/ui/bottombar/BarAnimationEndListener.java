package app.ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Pairs each start, which counts up the bar's running animations, with the end dispatch and
 * clearing the bar's mode animator at the end.
 */
public class BarAnimationEndListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BarAnimationEndListener(BottomAppBar bar) {
        this.bar = bar;
    }

    public void onAnimationStart(Animator animator) {
        BarState.dispatch(bar, "dispatchAnimationStart");
    }

    public void onAnimationEnd(Animator animator) {
        BarState.dispatch(bar, "dispatchAnimationEnd");
        BarState.set(bar, "modeAnimator", null);
    }
}
