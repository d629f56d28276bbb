/*
 * Concrete binding that looks up the layout's views once through mapBindings, hands them to
 * GiftAnimationBinding, tags the root with this binding and tracks one dirty flag. The flag starts
 * nonzero. invalidateAll sets it to 1 and asks for a rebind, executeBindings clears it to 0
 * without touching any view, and hasPendingBindings reports whether it is still nonzero. All three
 * use the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calteto.kechuyencotich.R;

import ixbezo.cucumbering.ui.widget.GiftAnimationLayout;
import ixbezo.cucumbering.ui.widget.medium.NativeAdsLayout;

public class GiftAnimationBindingImpl extends GiftAnimationBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so the three
        // ids take slots 1 to 3.
        viewIdMap.put(R.id.giftAnimLayout, 1);
        viewIdMap.put(R.id.myNativeAdsLayout, 2);
        viewIdMap.put(R.id.reloadAds, 3);
    }

    public long mDirtyFlags = -1L;

    public GiftAnimationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 passed to mapBindings is the array size: the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    // Receives the views found once in the layout, indexed as in viewIdMap
    private GiftAnimationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (GiftAnimationLayout) bindings[1],
                (NativeAdsLayout) bindings[2],
                (ImageButton) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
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
