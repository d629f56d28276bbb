/*
 * Abstract data-binding base for a layout with a GiftAnimationLayout, a NativeAdsLayout and an
 * ImageButton; the constructor hands the binding component, root view and observed-field count to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import ixbezo.cucumbering.ui.widget.GiftAnimationLayout;
import ixbezo.cucumbering.ui.widget.medium.NativeAdsLayout;

public abstract class GiftAnimationBinding extends ViewDataBinding {

    public GiftAnimationBinding(Object _bindingComponent,
                                View _root,
                                int _localFieldCount,
                                GiftAnimationLayout giftAnimLayout,
                                NativeAdsLayout adsLayout,
                                ImageButton reloadAds) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
