/*
 * Abstract data-binding base for a web game screen that exposes nine views as final fields: a
 * WebView, a loading LinearLayout, a title, a logo, a seek bar held as progressBar, a start
 * button, a native ads container, a close image and the root RelativeLayout. Each field is
 * assigned once from the constructor argument of the same role.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

import ixbezo.cucumbering.ui.widget.medium.NativeAdsLayout;

public abstract class WebGameLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final Button startButton;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final NativeAdsLayout adsLayout;
    @NonNull
    public final AppCompatSeekBar progressBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final WebView webView;

    /**
     * Subclasses must pass views in exactly this parameter order; closeImage and logoImage share
     * the ImageView type, so the compiler cannot catch them swapped.
     */
    public WebGameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeImage, LinearLayout loadingLayout, RelativeLayout rootLayout, Button startButton, ImageView logoImage, NativeAdsLayout adsLayout, AppCompatSeekBar progressBar, TextView titleText, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.loadingLayout = loadingLayout;
        this.rootLayout = rootLayout;
        this.startButton = startButton;
        this.logoImage = logoImage;
        this.adsLayout = adsLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.webView = webView;
    }
}
