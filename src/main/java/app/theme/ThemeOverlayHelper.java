/*
 * Returns a context wrapped with the theme overlay that materialThemeOverlay names in the view's
 * attributes or default style, so the view inflates with that overlay applied. If no overlay is
 * set, or the context is already a ContextThemeWrapper for that same overlay, the original context
 * comes back unchanged. When it does wrap, an android:theme or app:theme from the XML attributes
 * is applied on top of the overlay.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.R;
import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlayHelper {

    public static final int[] themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
    public static final int[] materialAttrs = new int[]{com.calteto.kechuyencotich.R.attr.materialThemeOverlay};

    @NonNull
    public static Context wrapWithOverlay(@NonNull Context context,
                                          @Nullable AttributeSet attrs,
                                          @AttrRes int defStyleAttr,
                                          @StyleRes int defStyleRes) {
        TypedArray materialA = context.obtainStyledAttributes(attrs, materialAttrs, defStyleAttr, defStyleRes);
        // 0 means the attribute is unset. An overlay id equal to the wrapper's theme id makes
        // wrapped true, which skips wrapping a second time.
        final int themeOverlayId = materialA.getResourceId(0, 0);
        materialA.recycle();

        final boolean wrapped =
                (context instanceof ContextThemeWrapper)
                        && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId;

        // Auto-wrap if themeOverlay is set and not already wrapped
        if (themeOverlayId != 0 && !wrapped) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, themeOverlayId);
            // Apply android:theme or app:theme from the XML attributes on top of the overlay
            TypedArray a = context.obtainStyledAttributes(attrs, themeAttrs);
            int androidThemeId = a.getResourceId(0, 0);
            int appThemeId = a.getResourceId(1, 0);
            a.recycle();
            // first check android:theme, then app:theme
            int resolvedId = (androidThemeId != 0) ? androidThemeId : appThemeId;
            if (resolvedId != 0) {
                // applyStyle with force set to true lets the XML theme's values replace those the
                // overlay has already set.
                wrapper
                        .getTheme()
                        .applyStyle(resolvedId, true);
            }
            return wrapper;
        }
        return context;
    }

}
