package tint;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

import androidx.annotation.ColorInt;
import androidx.core.view.ViewCompat;

import util.TintHelper;

/** Tints drawables and edit fields with one colour. */
public final class DrawableTinter {

    private DrawableTinter() {
    }

    public static Drawable tint(Drawable drawable, @ColorInt int color) {
        return TintHelper.tintDrawable(drawable, ColorStateList.valueOf(color));
    }

    /** Gives the field's underline and cursor the colour. */
    public static void tintEditText(EditText editText, @ColorInt int color) {
        ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(color));
        TintHelper.tintCursor(editText, color);
    }
}
