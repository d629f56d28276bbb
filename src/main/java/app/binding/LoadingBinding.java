/*
 * Binds a nullable Boolean loading variable to the theme of a loading widget. setVariable stores
 * the value and sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings later reads
 * and clears those bits under the instance lock, then applies the Dark or Light theme. The
 * constructor first places the inflated views in a four-slot array.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calteto.kechuyencotich.R;

import app.util.Checks;
import theme.LoadingTheme;

import ixbezo.cucumbering.ui.widget.LoadingWidget;

public class LoadingBinding extends LoadingListBinding {

    /**
     * Maps view ids to their slots in the bindings array: the swipe container goes to slot 2 and
     * the recycler view to slot 3.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.swipe_container, 2);
        viewIdMap.put(R.id.recycleview, 3);
    }
    @Override
    public void executeBindings() {
        // The flags are copied and zeroed in one synchronized block, so a bit that setVariable
        // sets during this pass survives for the next rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean loading = mLoading;
        boolean androidXDatabindingViewDataBindingSafeUnboxLoading = false;

        if ((dirtyFlags & 0x3L) != 0) {


            // safeUnbox turns a null loading value into false, so an unset variable yields the
            // Light theme.
            androidXDatabindingViewDataBindingSafeUnboxLoading = ViewDataBinding.safeUnbox(loading);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            LoadingWidget loadingWidget = this.loadingWidget;
            Checks.checkValue(loadingWidget, "loadingWidget");
            if (androidXDatabindingViewDataBindingSafeUnboxLoading) {
                loadingWidget.applyTheme(LoadingTheme.Dark);
            }else {
                loadingWidget.applyTheme(LoadingTheme.Light);
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): null
    flag mapping end*/
    public LoadingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: 0 for the root RelativeLayout, 1 for the loading widget,
        // and 2 and 3 from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }
    private LoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ixbezo.cucumbering.ui.widget.LoadingWidget) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        this.loadingWidget.setTag(null);
        setRootTag(root);
        // This sets flag 0x2, so the first executeBindings applies a theme before any setVariable
        // call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // variable id 1 is the loading flag
            if (1 == variableId) {
                // A value that is not a Boolean throws ClassCastException here, before any flag is
                // set.
                this.mLoading = (Boolean) variable;
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(1);
                super.requestRebind();
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never cause a rebind.
        return false;
    }
}
