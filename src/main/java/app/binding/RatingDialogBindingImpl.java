/*
 * Concrete binding for the rating dialog variant without a top section. Nine id-mapped views plus
 * the root are found in one pass by mapBindings, cast and handed to RatingDialogBinding, and the
 * root's tag is cleared before this binding is set as the root tag. A dirty flag under the
 * instance lock tracks pending work: invalidateAll sets it and schedules a rebind, while
 * executeBindings just resets it to 0.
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
import androidx.databinding.DataBindingComponent;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calteto.kechuyencotich.R;

public class RatingDialogBindingImpl extends RatingDialogBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Index order here is not the constructor's argument order: the action button is slot 8
        // but the first view argument, and the close button is slot 9 but the second.
        viewIdMap.put(R.id.myImageViewbg, 1);
        viewIdMap.put(R.id.myCardViewIcon, 2);
        viewIdMap.put(R.id.myImageViewIcon, 3);
        viewIdMap.put(R.id.myTextViewTitle, 4);
        viewIdMap.put(R.id.ratingBar, 5);
        viewIdMap.put(R.id.myTextViewDes, 6);
        viewIdMap.put(R.id.myLayoutBottom, 7);
        viewIdMap.put(R.id.myButtonAction, 8);
        viewIdMap.put(R.id.myButtonClose, 9);
    }

    public long mDirtyFlags = -1L;

    public RatingDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: slot 0 for the root and slots 1 to 9 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    // Receives the views found once in the layout, indexed as in viewIdMap; this layout has no top layout
    private RatingDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Button) bindings[8],
                (ImageButton) bindings[9],
                (CardView) bindings[2],
                (RoundedImageView) bindings[3],
                (ImageView) bindings[1],
                (LinearLayout) bindings[7],
                null,
                (TextView) bindings[6],
                (TextView) bindings[4],
                (RatingBar) bindings[5],
                (View) bindings[0]);
        // rootView is bindings[0], the root itself; its tag is cleared once the views have been
        // mapped, before setRootTag stores the binding.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
            mDirtyFlags = 0;
        }
    }
}
