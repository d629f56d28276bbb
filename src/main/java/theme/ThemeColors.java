/*
 * Reads the accent colour as the int "accent_color" from a private SharedPreferences file. When
 * that key is absent, the result is the theme's colorAccent attribute, or a fixed hex colour if
 * that attribute does not resolve.
 */
package theme;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.CheckResult;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import com.calteto.kechuyencotich.R;

import util.AttrResolver;

public final class ThemeColors {

    @CheckResult
    @ColorInt
    public static int getAccentColor(@NonNull Context context) {
        return context.getSharedPreferences("[[exampleuser_app-theme-helper]]", Context.MODE_PRIVATE).getInt("accent_color", AttrResolver.resolveColor(context, R.attr.colorAccent, Color.parseColor("#263238")));
    }

}
