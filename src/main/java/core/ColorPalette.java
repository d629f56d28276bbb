package core;

import com.calteto.kechuyencotich.R;

/** The colours (resource ids) that the app's own ads pick their buttons from. */
public final class ColorPalette {
    public static final int[] colors = {R.color.palette_1, R.color.palette_2, R.color.palette_3, R.color.palette_4};

    private ColorPalette() {
    }
}
