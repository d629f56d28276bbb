/*
 * Acts as both a gesture listener and a touch listener; onTouch returns false, so touch events
 * pass on unconsumed.
 */
package app.playback;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class GestureHandler extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener {

    @Nullable
    public GestureListener listener;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

}
