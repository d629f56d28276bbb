/*
 * Writes one int preference synchronously, since commit blocks until the value is stored.
 */
package app.media2;

import android.content.SharedPreferences;

public final class PrefsUtil {

    public static void putInt(final SharedPreferences prefs, final String key, final int val) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, val);
        editor.commit();
    }
}
