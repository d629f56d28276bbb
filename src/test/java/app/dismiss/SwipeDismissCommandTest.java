/*
 * Checks that SwipeDismissCommand dismisses a view through the SwipeDismissBehavior it is given.
 * perform must return true, the view must become fully transparent, and the behavior's listener
 * must be told about that view. The view must also move one full width toward the configured swipe
 * direction.
 */
package app.dismiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SwipeDismissCommandTest {

    /**
     * Runs one dismissal in the given direction and returns the view so the caller can check where
     * it ended; each call creates a new behavior and listener.
     */
    private static View dismissed(int direction) {
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        behavior.setSwipeDirection(direction);
        // A one-element array lets the anonymous listener record the view it is told about.
        View[] told = {null};
        behavior.setListener(new SwipeDismissBehavior.OnDismissListener() {
            @Override public void onDismiss(View dismissed) { told[0] = dismissed; }
            @Override public void onDragStateChanged(int state) { }
        });
        View view = new View(RuntimeEnvironment.getApplication());
        // A 300-wide view at left 0 gives the expected offsets: END_TO_START moves it to left
        // -300, and START_TO_END to left 300.
        view.layout(0, 0, 300, 50);
        assertTrue(new SwipeDismissCommand(behavior).perform(view, null));
        assertEquals(0f, view.getAlpha(), 0f);
        assertSame(view, told[0]);
        return view;
    }

    @Test
    public void theViewLeavesAFullWidthTowardsItsSwipeDirection() {
        assertEquals(-300, dismissed(SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START).getLeft());
        assertEquals(300, dismissed(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END).getLeft());
    }
}
