package util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.calteto.kechuyencotich.R;

/** Tints drawables and widgets with an accent colour and the theme's disabled colours. */
public final class TintHelper {

    private TintHelper() {
    }

    /** The normal colour, or the disabled colour for a disabled view. */
    public static ColorStateList createStateList(@ColorInt int normal, @ColorInt int disabled) {
        return new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{}},
                new int[]{disabled, normal});
    }

    /** A tinted copy of the drawable, or null for none. */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList tint) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, tint);
        return wrapped;
    }

    public static void tintRadio(RadioButton radio, @ColorInt int color, boolean dark) {
        tintCompoundButton(radio, color, dark);
    }

    public static void tintCheckBox(CheckBox box, @ColorInt int color, boolean dark) {
        tintCompoundButton(box, color, dark);
    }

    private static void tintCompoundButton(CompoundButton button, @ColorInt int color, boolean dark) {
        CompoundButtonCompat.setButtonTintList(button, checkedStateList(button.getContext(), color, dark));
    }

    /** Disabled, checked and unchecked colours of a checkable control. */
    private static ColorStateList checkedStateList(Context context, @ColorInt int checked, boolean dark) {
        return new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{
                        ContextCompat.getColor(context, dark ? R.color.ate_control_disabled_dark : R.color.ate_control_disabled_light),
                        checked,
                        ContextCompat.getColor(context, dark ? R.color.ate_control_normal_dark : R.color.ate_control_normal_light)
                });
    }

    /** Tints a switch's thumb, or its track, which takes the accent at half alpha when checked. */
    public static Drawable tintSwitchDrawable(Context context, Drawable drawable, @ColorInt int color,
                                              boolean thumb, boolean compat, boolean dark) {
        return tintDrawable(drawable, checkedStateList(context, thumb ? color : ColorMath.adjustAlpha(color, 0.5f), dark));
    }

    /** Gives the text cursor the colour, where the platform lets it be set (Android 10 on). */
    public static void tintCursor(EditText editText, @ColorInt int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && editText.getTextCursorDrawable() != null) {
            Drawable cursor = editText.getTextCursorDrawable().mutate();
            cursor.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            editText.setTextCursorDrawable(cursor);
        }
    }
}
