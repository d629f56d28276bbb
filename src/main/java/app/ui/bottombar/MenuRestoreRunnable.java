/*
 * Sets the action menu's horizontal offset to the value BarState.menuTranslationX computes from
 * the bar, the menu, the fab alignment mode and whether the fab is attached. All four inputs are
 * fixed when the runnable is built and are applied only when it runs.
 */
package app.ui.bottombar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

/** Moves the menu to its place for the fab's alignment mode and attachment. */
public class MenuRestoreRunnable implements Runnable {
    private final BottomAppBar bar;
    private final ActionMenuView menuView;
    private final int fabAlignmentMode;
    private final boolean fabAttached;

    public MenuRestoreRunnable(BottomAppBar bar, ActionMenuView menuView, int fabAlignmentMode, boolean fabAttached) {
        this.bar = bar;
        this.menuView = menuView;
        this.fabAlignmentMode = fabAlignmentMode;
        this.fabAttached = fabAttached;
    }

    @Override
    public void run() {
        menuView.setTranslationX(BarState.menuTranslationX(bar, menuView, fabAlignmentMode, fabAttached));
    }
}
