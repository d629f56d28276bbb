/*
 * Checks that DialogTouchListener lets a touch inside a shown dialog's content pass through
 * without consuming it, and cancels the dialog on a touch outside. The decor view is given a fixed
 * 400 by 400 layout so that touch coordinates can be compared with its bounds.
 */
package dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogTouchListenerTest {

    @Test
    public void aTouchInsideTheContentPassesAndOneOutsideCancelsTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new View(activity));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        View decor = dialog.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 400, 400);
        // The point (100, 100) lies at least 50 pixels inside every edge of the decor, while (10,
        // 10) falls within 50 pixels of the top and left edges.
        DialogTouchListener listener = new DialogTouchListener(dialog, new Rect(50, 50, 50, 50));

        // Returning false leaves the event unconsumed, and the dialog stays showing.
        assertFalse(listener.onTouch(decor, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0)));
        assertTrue(dialog.isShowing());
        listener.onTouch(decor, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertFalse(dialog.isShowing());
    }
}
