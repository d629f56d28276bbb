/*
 * Writes one string preference with commit, which writes synchronously rather than in the
 * background.
 */
package app.listeners2;

import android.content.SharedPreferences;

public final class PreferenceSaver {

    public static void savePreference(SharedPreferences prefs, String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
