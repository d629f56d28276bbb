package util;

import android.graphics.Color;

import androidx.annotation.ColorInt;

/** Colour arithmetic of the tinting helpers. */
public class ColorMath {

    /** A colour is light when its weighted brightness leaves it less than 40% dark. */
    public static boolean isLight(@ColorInt int color) {
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness < 0.4;
    }

    /** Scales the colour's HSV value by the factor (above 1 brightens, below 1 darkens). */
    @ColorInt
    public static int adjust(@ColorInt int color, float factor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = Math.min(1f, hsv[2] * factor);
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /** Brightens the colour by the given fraction. */
    @ColorInt
    public static int lighten(@ColorInt int color, float amount) {
        return adjust(color, 1f + amount);
    }

    /** Scales the colour's alpha by the factor. */
    @ColorInt
    public static int adjustAlpha(@ColorInt int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
