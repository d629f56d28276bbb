/*
 * Finishes a bottom bar menu animation: unless the animation was cancelled, it inflates a pending
 * menu if there is one, then hands the menu view, menu id and visibility to a MenuRestoreRunnable.
 */
package app.ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class MenuRestoreListener extends AnimatorListenerAdapter {
    public final  BottomAppBar bar;
    public final ActionMenuView menuView;
    public final int menuId;
    public final boolean visible;
    public boolean cancelled;

    public MenuRestoreListener(BottomAppBar bar, final ActionMenuView menuView, final int menuId, final boolean visible) {
        this.bar = bar;
        this.menuView = menuView;
        this.menuId = menuId;
        this.visible = visible;
    }

    public void onAnimationEnd(Animator animator) {
        boolean hideNavMenuCalled = false;
        if (!this.cancelled) {
            final BottomAppBar bottomAppBar = this.bar;
            // The Integer cast unboxes the stored value, so pendingMenuResId must not be null when
            // this runs.
            final int newNavMenuId = (Integer) BarState.get(bottomAppBar, "pendingMenuResId");
            // A nonzero pendingMenuResId holds a pending menu id; resetting it to 0 makes it inflate once only.
            if (newNavMenuId != 0) {
                hideNavMenuCalled = true;
                BarState.set(bottomAppBar, "pendingMenuResId", 0);
                bottomAppBar.getMenu().clear();
                bottomAppBar.inflateMenu(newNavMenuId);
            }
            final BottomAppBar bottomAppBar2 = this.bar;

            final MenuRestoreRunnable runnable = new MenuRestoreRunnable(bottomAppBar2, menuView, menuId, visible);

            // After a new menu was inflated, wait for the next layout pass.
            if (hideNavMenuCalled) {
                // Posting defers the restore to the view's message queue instead of running it
                // inside this callback.
                this.menuView.post(runnable);
            } else {
                runnable.run();
            }
        }
    }

    public void onAnimationCancel(Animator animator) {
        // An Animator calls onAnimationEnd after a cancel as well; this flag turns that end into a
        // no-op, and it is never reset, so the instance serves one animation.
        this.cancelled = true;
    }
}
