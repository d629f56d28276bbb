/*
 * Applies an accent colour to a single view. It first judges the theme dark or light from the
 * window background, then tests the view against a chain of widget types, and the first match gets
 * a type-specific tint through TintHelper or platform tint lists. Older APIs fall back to tinted
 * drawables or colour filters. A view matching no type goes through the background path: its
 * ripple is recoloured and its background is tinted with an accent/disabled state list.
 */
package theme;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calteto.kechuyencotich.R;

import util.AttrResolver;
import util.ColorMath;
import util.TintHelper;

/**
 * Static utility tint view theo accent color.
 */
public final class ViewTinter {

    /**
     * Tint view theo accent color, tùy loại view và theme dark/light.
     * View không thuộc loại nào được xử lý riêng sẽ được tint nền; một Button còn được tint chữ.
     */
    public static void applyTint(@NonNull View view, @ColorInt int accentColor) {

        // Dark means the resolved window background colour is not light by ColorMath.isLight, with
        // transparent passed as the resolver's fallback. This flag only picks theme resource
        // colours and never alters the accent.
        boolean isDark = !ColorMath.isLight(
                AttrResolver.resolveColor(view.getContext(), android.R.attr.windowBackground, Color.TRANSPARENT));

        // Stays true only for a view that matches none of the branches below. Such a view takes
        // the background path at the end; a Button there also gets its text colours.
        boolean shouldTintBackground = true;

        if (view instanceof RadioButton) {
            shouldTintBackground = false;
            TintHelper.tintRadio((RadioButton) view, accentColor, isDark);
        } else if (view instanceof SeekBar) {
            shouldTintBackground = false;
            // SeekBar is tested before ProgressBar because SeekBar is a ProgressBar subclass; in
            // the other order it would take only the plain progress tint and keep an untinted
            // thumb.
            SeekBar seekBar = (SeekBar) view;
            // The accent is paired with the dark or light disabled-control resource, chosen by the
            // theme flag.
            ColorStateList stateList = TintHelper.createStateList(accentColor,
                    ContextCompat.getColor(seekBar.getContext(), isDark ? R.color.ate_control_disabled_dark : R.color.ate_control_disabled_light));
            // Thumb and progress tint-list setters exist only from Lollipop; below it the current
            // drawables are tinted through TintHelper.tintDrawable and set back.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                seekBar.setThumbTintList(stateList);
                seekBar.setProgressTintList(stateList);
            } else {
                seekBar.setProgressDrawable(TintHelper.tintDrawable(seekBar.getProgressDrawable(), stateList));
                seekBar.setThumb(TintHelper.tintDrawable(seekBar.getThumb(), stateList));
            }
        } else if (view instanceof ProgressBar) {
            shouldTintBackground = false;
            ProgressBar progressBar = (ProgressBar) view;
            // One colour for every state, applied to primary, secondary and indeterminate progress
            // alike.
            ColorStateList stateList = ColorStateList.valueOf(accentColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                progressBar.setProgressTintList(stateList);
                progressBar.setSecondaryProgressTintList(stateList);
                progressBar.setIndeterminateTintList(stateList);
            } else {
                // SRC_IN keeps each drawable's shape and replaces its colour with the accent; each
                // drawable is null-checked because a ProgressBar need not have both.
                PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
                if (progressBar.getIndeterminateDrawable() != null)
                    progressBar.getIndeterminateDrawable().setColorFilter(accentColor, mode);
                if (progressBar.getProgressDrawable() != null)
                    progressBar.getProgressDrawable().setColorFilter(accentColor, mode);
            }
        } else if (view instanceof EditText) {
            shouldTintBackground = false;
            EditText editText = (EditText) view;
            // States match first-hit in order: a disabled field gets the disabled text colour, and
            // an enabled field that is neither pressed nor focused gets the normal control colour.
            // The empty set matches everything else, so a pressed or focused field shows the
            // accent.
            ColorStateList editTextColorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_enabled},
                            new int[]{android.R.attr.state_enabled, -android.R.attr.state_pressed, -android.R.attr.state_focused},
                            new int[]{}
                    },
                    new int[]{
                            ContextCompat.getColor(editText.getContext(), isDark ? R.color.ate_text_disabled_dark : R.color.ate_text_disabled_light),
                            ContextCompat.getColor(editText.getContext(), isDark ? R.color.ate_control_normal_dark : R.color.ate_control_normal_light),
                            accentColor
                    }
            );
            // An AppCompatEditText takes the support tint on any API level; a plain EditText below
            // Lollipop keeps its background untinted and only gets the cursor tint.
            if (editText instanceof AppCompatEditText) {
                ((AppCompatEditText) editText).setSupportBackgroundTintList(editTextColorStateList);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                editText.setBackgroundTintList(editTextColorStateList);
            }
            TintHelper.tintCursor(editText, accentColor);
        } else if (view instanceof CheckBox) {
            shouldTintBackground = false;
            TintHelper.tintCheckBox((CheckBox) view, accentColor, isDark);
        } else if (view instanceof ImageView) {
            // SRC_ATOP paints the accent over the image's opaque pixels and leaves transparent
            // areas clear.
            shouldTintBackground = false;
            ((ImageView) view).setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
        } else if (view instanceof Switch) {
            shouldTintBackground = false;
            Switch switchView = (Switch) view;
            // The track is tinted with the fourth argument false and the thumb with it true; the
            // fifth argument is false here and true in the SwitchCompat branch. A missing drawable
            // is left as it is.
            if (switchView.getTrackDrawable() != null) {
                switchView.setTrackDrawable(TintHelper.tintSwitchDrawable(switchView.getContext(), switchView.getTrackDrawable(), accentColor, false, false, isDark));
            }
            if (switchView.getThumbDrawable() != null) {
                switchView.setThumbDrawable(TintHelper.tintSwitchDrawable(switchView.getContext(), switchView.getThumbDrawable(), accentColor, true, false, isDark));
            }
        } else if (view instanceof SwitchCompat) {
            shouldTintBackground = false;
            SwitchCompat switchCompat = (SwitchCompat) view;
            if (switchCompat.getTrackDrawable() != null) {
                switchCompat.setTrackDrawable(TintHelper.tintSwitchDrawable(switchCompat.getContext(), switchCompat.getTrackDrawable(), accentColor, false, true, isDark));
            }
            if (switchCompat.getThumbDrawable() != null) {
                switchCompat.setThumbDrawable(TintHelper.tintSwitchDrawable(switchCompat.getContext(), switchCompat.getThumbDrawable(), accentColor, true, true, isDark));
            }
        }

        // Only views that matched no branch reach this ripple state list. A view neither activated
        // nor checked uses the theme's standard ripple colour; an activated or checked view uses
        // the accent lightened by 0.4.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && shouldTintBackground && view.getBackground() instanceof RippleDrawable) {
            RippleDrawable rippleDrawable = (RippleDrawable) view.getBackground();
            int colorControlHighlight = ContextCompat.getColor(view.getContext(), isDark ?
                    androidx.appcompat.R.color.ripple_material_dark : androidx.appcompat.R.color.ripple_material_light);
            int rippleColor = ColorMath.lighten(accentColor, 0.4f);
            ColorStateList rippleColorStateList = new ColorStateList(
                    new int[][]{new int[]{-android.R.attr.state_activated, -android.R.attr.state_checked}, new int[]{android.R.attr.state_activated}, new int[]{android.R.attr.state_checked}},
                    new int[]{colorControlHighlight, rippleColor, rippleColor}
            );
            rippleDrawable.setColor(rippleColorStateList);
        }

        if (shouldTintBackground) {
            boolean isFabButton = view instanceof FloatingActionButton;
            boolean isLightAccent = ColorMath.isLight(accentColor);
            // kết quả không được dùng
            ColorMath.adjust(accentColor, 1.1f);
            ColorMath.adjust(accentColor, 0.9f);
            // Ripple and text colours follow the accent's lightness rather than the theme's: a
            // light accent takes the light-material ripple and the light primary-text resource.
            int rippleColor = ContextCompat.getColor(view.getContext(), isLightAccent ?
                    androidx.appcompat.R.color.ripple_material_light : androidx.appcompat.R.color.ripple_material_dark);
            int textColorPrimary = ContextCompat.getColor(view.getContext(), isLightAccent ?
                    R.color.ate_primary_text_light : R.color.ate_primary_text_dark);
            // The disabled background colour instead follows the theme darkness computed at the
            // top.
            int disabledColor = ContextCompat.getColor(view.getContext(), isDark ? R.color.ate_button_disabled_dark : R.color.ate_button_disabled_light);
            ColorStateList buttonRippleColorStateList = TintHelper.createStateList(accentColor, disabledColor);
            // setColor replaces the ripple's whole colour with this single lightness-based colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && view.getBackground() instanceof RippleDrawable) {
                RippleDrawable rippleDrawable = (RippleDrawable) view.getBackground();
                rippleDrawable.setColor(ColorStateList.valueOf(rippleColor));
            }
            // Only a Button gets text colours: the primary text colour picked above while enabled,
            // and a theme-dependent disabled colour. RadioButton, CheckBox, Switch and
            // SwitchCompat are Buttons too, but an earlier branch always claims them.
            int textButtonColor = isDark ? R.color.ate_button_text_disabled_dark : R.color.ate_button_text_disabled_light;
            if (view instanceof Button) ((Button) view).setTextColor(TintHelper.createStateList(textColorPrimary,
                    ContextCompat.getColor(view.getContext(),  textButtonColor)));

            Drawable drawable = view.getBackground();
            // A view without a background is skipped; otherwise its background is replaced by
            // TintHelper's tinted copy using the accent/disabled state list.
            if (drawable != null) {
                view.setBackground(TintHelper.tintDrawable(drawable, buttonRippleColorStateList));
            }
        }
    }
}
