/*
 * Abstract data-binding base for a rating dialog layout; its constructor accepts every view of the
 * layout, from the action and close buttons to the rating bar, and keeps the root view as the
 * rootView field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class RatingDialogBinding extends ViewDataBinding {

    @NonNull
    public final View rootView;

    /**
     * Subclasses pass the root as the last argument, and topLayout may be null when the layout
     * variant has no top section; only rootView is stored here.
     */
    public RatingDialogBinding(Object _bindingComponent,
                               View _root,
                               int _localFieldCount,
                               Button startButton,
                               ImageButton imageClose,
                               CardView cardImage,
                               RoundedImageView imageImage,
                               ImageView topImage,
                               LinearLayout buttonLayout,
                               ConstraintLayout topLayout,
                               TextView messageText,
                               TextView titleText,
                               RatingBar ratingBar,
                               View rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
    }
}
