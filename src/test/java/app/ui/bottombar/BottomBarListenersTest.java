/*
 * Checks two things about the bottom bar's listeners on a real BottomAppBar under Robolectric.
 * First, the mode and menu animation listeners share one counter of running animations, and each
 * one clears only its own animator field. Second, the menu listener inflates a pending menu, or
 * otherwise moves the existing menu view, unless it was cancelled first.
 */
package app.ui.bottombar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.animation.ValueAnimator;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.ActionMenuView;

import com.calteto.kechuyencotich.R;
import com.google.android.material.bottomappbar.BottomAppBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BottomBarListenersTest {

    /**
     * Wraps the application in the app theme so the bar's styled attributes can resolve when it is
     * built.
     */
    private static BottomAppBar bar() {
        return new BottomAppBar(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void theAnimationListenersCountTheirAnimationAndClearTheirAnimator() {
        BottomAppBar bar = bar();
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        // The same animator sits in both fields, so the asserts below can show that each listener
        // clears only the field it owns.
        BarState.set(bar, "modeAnimator", animator);
        BarState.set(bar, "menuAnimator", animator);
        BarAnimationEndListener mode = new BarAnimationEndListener(bar);
        FabResetListener menu = new FabResetListener(bar);

        mode.onAnimationStart(animator);
        menu.onAnimationStart(animator);
        // Each start adds one to the shared counter, so two starts give 2, and the two ends bring
        // it back to 0.
        assertEquals(2, BarState.get(bar, "animatingModeChangeCounter"));
        mode.onAnimationEnd(animator);
        assertNull(BarState.get(bar, "modeAnimator"));
        // Ending the mode animation must leave the menu animator alone.
        assertEquals(animator, BarState.get(bar, "menuAnimator"));
        menu.onAnimationEnd(animator);
        assertNull(BarState.get(bar, "menuAnimator"));
        assertEquals(0, BarState.get(bar, "animatingModeChangeCounter"));
    }

    @Test
    public void theMenuListenerSwapsInThePendingMenuAndMovesTheMenuUnlessCancelled() {
        BottomAppBar bar = bar();
        ActionMenuView menuView = new ActionMenuView(bar.getContext());
        menuView.layout(200, 0, 300, 50);
        BarState.set(bar, "pendingMenuResId", R.menu.menu_list_local);

        MenuRestoreListener cancelled = new MenuRestoreListener(bar, menuView, BottomAppBar.FAB_ALIGNMENT_MODE_END, true);
        // A cancel before the end makes that end do nothing, so the pending menu is not inflated
        // and the menu stays empty.
        cancelled.onAnimationCancel(null);
        cancelled.onAnimationEnd(null);
        assertEquals(0, bar.getMenu().size());

        // An end that was not cancelled inflates the pending menu and resets the pending id to 0.
        new MenuRestoreListener(bar, menuView, BottomAppBar.FAB_ALIGNMENT_MODE_END, true).onAnimationEnd(null);
        assertNotEquals(0, bar.getMenu().size());
        assertEquals(0, BarState.get(bar, "pendingMenuResId"));

        // With no menu pending, the menu moves at once to its place beside an end-aligned fab.
        new MenuRestoreListener(bar, menuView, BottomAppBar.FAB_ALIGNMENT_MODE_END, true).onAnimationEnd(null);
        // The expected -200 exactly undoes the left edge of 200 that the view got from its layout
        // call.
        assertEquals(-200f, menuView.getTranslationX(), 0f);
    }
}
