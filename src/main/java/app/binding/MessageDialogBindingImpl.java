/*
 * Concrete binding for the message dialog layout. A single tree walk by mapBindings finds the root
 * and the three id-mapped views, and the constructor hands them to MessageDialogBinding and
 * registers the binding on the root view. A long dirty flag guarded by the instance lock records
 * whether a rebind is pending, and executeBindings only resets that flag and updates no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calteto.kechuyencotich.R;

import ixbezo.cucumbering.ui.widget.medium.NativeAdsLayout;

public class MessageDialogBindingImpl extends MessageDialogBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.myTextViewTitle, 1);
        viewIdMap.put(R.id.myTextViewMessage, 2);
        viewIdMap.put(R.id.myNativeAdsLayout, 3);
    }

    public long dirtyFlags = -1L;


    /**
     * A size of 4 covers slot 0 for the root plus slots 1 to 3 from viewIdMap.
     */
    public MessageDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    // Receives the views found once in the layout, indexed as in viewIdMap
    private MessageDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (NativeAdsLayout) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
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
