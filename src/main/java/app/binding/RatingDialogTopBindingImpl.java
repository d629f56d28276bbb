/*
 * Concrete binding for the rating dialog variant that includes a top ConstraintLayout. mapBindings
 * fills eleven slots in one pass over the layout, and the constructor casts them, passes them to
 * RatingDialogBinding with the top layout included, and registers the binding on its root. Pending
 * work is a single dirty flag read and written under the instance lock; invalidateAll sets it
 * together with a rebind request, and executeBindings clears it without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calteto.kechuyencotich.R;

public class RatingDialogTopBindingImpl extends RatingDialogBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Compared with the variant without a top section, the top layout takes slot 1 and pushes
        // every other id up by one; for example, the action button moves from 8 to 9.
        viewIdMap.put(R.id.myLayoutTop, 1);
        viewIdMap.put(R.id.myImageViewbg, 2);
        viewIdMap.put(R.id.myCardViewIcon, 3);
        viewIdMap.put(R.id.myImageViewIcon, 4);
        viewIdMap.put(R.id.myTextViewTitle, 5);
        viewIdMap.put(R.id.ratingBar, 6);
        viewIdMap.put(R.id.myTextViewDes, 7);
        viewIdMap.put(R.id.myLayoutBottom, 8);
        viewIdMap.put(R.id.myButtonAction, 9);
        viewIdMap.put(R.id.myButtonClose, 10);
    }

    public long dirtyFlags = -1L;

    public RatingDialogTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0 and the ten ids at 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIdMap));
    }

    // Receives the views found once in the layout, indexed as in viewIdMap
    private RatingDialogTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the top layout and fills the topLayout position, the seventh view
        // argument; bindings[0], the root, fills rootView last.
        super(bindingComponent, root, 0,
                (Button) bindings[9],
                (ImageButton) bindings[10],
                (CardView) bindings[3],
                (RoundedImageView) bindings[4],
                (ImageView) bindings[2],
                (LinearLayout) bindings[8],
                (ConstraintLayout) bindings[1],
                (TextView) bindings[7],
                (TextView) bindings[5],
                (RatingBar) bindings[6],
                (View) bindings[0]);
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
