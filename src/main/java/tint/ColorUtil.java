package tint;

import util.ColorMath;

/** The toolbar tinting's name for the colour arithmetic of {@link ColorMath}. */
public final class ColorUtil extends ColorMath {

    private ColorUtil() {
    }
}
