/*
 * Abstract data-binding base for a message dialog that exposes its title text, message text and
 * native ads container as final fields, each set once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import ixbezo.cucumbering.ui.widget.medium.NativeAdsLayout;

public abstract class MessageDialogBinding extends ViewDataBinding {
    public static final int defaultId = 0;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final NativeAdsLayout adsLayout;

    /**
     * Parameter order is ads, message, title; subclasses must pass views in that order or the two
     * TextView fields end up swapped.
     */
    public MessageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, NativeAdsLayout adsLayout, TextView messageText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adsLayout = adsLayout;
        this.messageText = messageText;
        this.titleText = titleText;
    }
}
