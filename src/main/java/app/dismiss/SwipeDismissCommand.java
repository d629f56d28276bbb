package app.dismiss;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.behavior.SwipeDirections;
import com.google.android.material.behavior.SwipeDismissBehavior;

public class SwipeDismissCommand implements AccessibilityViewCommand {
    public final SwipeDismissBehavior behavior;

    public SwipeDismissCommand(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public boolean perform(@NonNull View view, @Nullable CommandArguments commandArguments) {
        // When this check fails, false is returned and the action reports it was not performed.
        if (behavior.canSwipeDismissView(view)) {
            boolean isRtl = ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;

            int dismissOffset;
            if (SwipeDirections.of(behavior) == SwipeDismissBehavior.SWIPE_DIRECTION_ANY) {
                // If the view can be dismissed in both directions, dismiss the view towards right.
                dismissOffset = 1;
            } else if (SwipeDirections.of(behavior) == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END) {
                // START_TO_END means rightward in LTR but leftward in RTL; width 300 in RTL gives
                // an offset of -300.
                dismissOffset = isRtl ? -1 : 1;
            } else if (SwipeDirections.of(behavior) == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START) {
                dismissOffset = isRtl ? 1 : -1;
            } else {
                // Any other direction value falls back to moving right.
                dismissOffset = 1;
            }

            // Shifts the view a full width off its position, hides it fully and tells the
            // behavior's listener that it was dismissed.
            ViewCompat.offsetLeftAndRight(view, dismissOffset * view.getWidth());
            view.setAlpha(0f);
            if (behavior.getListener() != null) {
                behavior.getListener().onDismiss(view);
            }

            return true;
        }
        return false;
    }
}
