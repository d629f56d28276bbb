/*
 * Concrete binding for a web game layout. One mapBindings pass fills nine slots with the root
 * RelativeLayout and eight id-mapped views: web view, loading layout, title, seek bar, start
 * button, logo, ads container and close image. The constructor casts these and passes them to
 * WebGameLayoutBinding. A dirty flag under the instance lock marks pending rebinds: invalidateAll
 * sets it and requests a rebind, and executeBindings resets it without touching any view.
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

public class WebGameLayoutAltBindingImpl extends WebGameLayoutBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // This variant's slot order differs from WebGameLayoutBindingImpl: the progress bar and
        // start button come at 4 and 5, and the logo and ads at 6 and 7.
        viewIdMap.put(R.id.myWebview, 1);
        viewIdMap.put(R.id.layoutLoading, 2);
        viewIdMap.put(R.id.myTextViewTitle, 3);
        viewIdMap.put(R.id.myProgressBar, 4);
        viewIdMap.put(R.id.myButtonStartGame, 5);
        viewIdMap.put(R.id.myImageViewLogo, 6);
        viewIdMap.put(R.id.myNativeAdsLayout, 7);
        viewIdMap.put(R.id.imageClose, 8);
    }

    public long dirtyFlags = -1L;

    public WebGameLayoutAltBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    // Receives the views found once in the layout, indexed as in viewIdMap
    private WebGameLayoutAltBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor order (close, loading, root, start, logo, ads,
        // progress, title, web view), so the indices here run 8, 2, 0, 5, 6, 7, 4, 3, 1.
        super(bindingComponent, root, 0,
                (ImageView) bindings[8],
                (LinearLayout) bindings[2],
                (RelativeLayout) bindings[0],
                (Button) bindings[5],
                (ImageView) bindings[6],
                (NativeAdsLayout) bindings[7],
                (AppCompatSeekBar) bindings[4],
                (TextView) bindings[3],
                (WebView) bindings[1]);
        // rootLayout is bindings[0], the root itself, so its tag is cleared here before the
        // binding is stored on it.
        this.rootLayout.setTag(null);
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
