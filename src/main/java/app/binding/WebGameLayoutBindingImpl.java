/*
 * Concrete binding for the web game layout. It walks the view tree once with mapBindings into nine
 * slots, passes the root RelativeLayout and the eight id-mapped views to WebGameLayoutBinding, and
 * records itself as the root's binding. Pending work is one dirty flag guarded by the instance
 * lock: invalidateAll sets it to 1 and requests a rebind, hasPendingBindings reports it, and
 * executeBindings sets it back to 0 without updating any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;

import com.calteto.kechuyencotich.R;

import ixbezo.cucumbering.ui.widget.medium.NativeAdsLayout;

public class WebGameLayoutBindingImpl extends WebGameLayoutBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Here the logo and ads take slots 4 and 5 and the progress bar and start button take 6
        // and 7, the reverse of the alternate variant's slot order.
        viewIdMap.put(R.id.myWebview, 1);
        viewIdMap.put(R.id.layoutLoading, 2);
        viewIdMap.put(R.id.myTextViewTitle, 3);
        viewIdMap.put(R.id.myImageViewLogo, 4);
        viewIdMap.put(R.id.myNativeAdsLayout, 5);
        viewIdMap.put(R.id.myProgressBar, 6);
        viewIdMap.put(R.id.myButtonStartGame, 7);
        viewIdMap.put(R.id.imageClose, 8);
    }

    public long mDirtyFlags = -1L;

    public WebGameLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    // Receives the views found once in the layout, indexed as in viewIdMap
    private WebGameLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The start button is bindings[7] and fills the fourth view parameter; the progress bar is
        // bindings[6] and fills the seventh.
        super(bindingComponent, root, 0,
                (ImageView) bindings[8],
                (LinearLayout) bindings[2],
                (RelativeLayout) bindings[0],
                (Button) bindings[7],
                (ImageView) bindings[4],
                (NativeAdsLayout) bindings[5],
                (AppCompatSeekBar) bindings[6],
                (TextView) bindings[3],
                (WebView) bindings[1]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first executeBindings once construction has
        // set every field.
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
