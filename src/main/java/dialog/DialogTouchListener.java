/*
 * Lets a touch on a dialog's window outside its content area reach Dialog.onTouchEvent as an
 * outside touch. The content bounds are rebuilt on each touch from the insets saved at
 * construction and the content view's current layout. Touches inside the bounds pass through
 * unhandled.
 */
package dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DialogTouchListener implements View.OnTouchListener {

  @NonNull
  public final Dialog dialog;
  public final int contentLeft;
  public final int contentTop;
  public final int windowTouchSlop;

  public DialogTouchListener(@NonNull Dialog dialog, @NonNull Rect dimensBounds) {
    this.dialog = dialog;
    contentLeft = dimensBounds.left;
    contentTop = dimensBounds.top;
    windowTouchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
  }

  @Override
  public boolean onTouch(@NonNull View v, @NonNull MotionEvent event) {
    View contentView = v.findViewById(android.R.id.content);
    // Example: inset left 24, content left 0 and width 300 give a span of 24 to 324, so a touch at
    // x 10 is outside.
    float left = contentLeft + contentView.getLeft();
    float right = left + contentView.getWidth();

    float top = contentTop + contentView.getTop();
    float bottom = top + contentView.getHeight();

    RectF rectF = new RectF(left, top, right, bottom);
    if (rectF.contains(event.getX(), event.getY())) {
      return false;
    }

    MotionEvent copiedEvent = MotionEvent.obtain(event);
    if (event.getAction() == MotionEvent.ACTION_UP) {
      copiedEvent.setAction(MotionEvent.ACTION_OUTSIDE);
    }
    // Below API 28 the copy becomes a down event one pixel beyond the scaled window touch slop,
    // above and left of the window, so it lies outside even with the slop allowed.
    if (Build.VERSION.SDK_INT < 28) {
      copiedEvent.setAction(MotionEvent.ACTION_DOWN);
      copiedEvent.setLocation(-windowTouchSlop - 1, -windowTouchSlop - 1);
    }
    v.performClick();
    return dialog.onTouchEvent(copiedEvent);
  }
}
