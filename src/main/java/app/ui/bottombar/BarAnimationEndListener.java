package app.ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Pairs each start, which increments bar.f, with BottomAppBar.a(bar) and clearing bar.a at the
 * end.
 */
public class BarAnimationEndListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BarAnimationEndListener(BottomAppBar bar) {
        this.bar = bar;
    }

    public void onAnimationStart(Animator animator) {
        bar.f++;
    }

    public void onAnimationEnd(Animator animator) {
        BottomAppBar.a(bar);
        bar.a = null;
    }
}
