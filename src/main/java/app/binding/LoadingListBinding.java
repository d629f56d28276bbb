/*
 * Abstract data-binding base that keeps the LoadingWidget reference from its layout and exposes a
 * bindable Boolean loading value; the Boolean is boxed, so it is null until something assigns it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ixbezo.cucumbering.ui.widget.LoadingWidget;

public abstract class LoadingListBinding extends ViewDataBinding {
    @NonNull
    public final LoadingWidget loadingWidget;
    @Bindable
    public Boolean mLoading;

    public LoadingListBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadingWidget myLoadingWidget, RecyclerView myRecyclerView, SwipeRefreshLayout mySwipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingWidget = myLoadingWidget;
    }
}
