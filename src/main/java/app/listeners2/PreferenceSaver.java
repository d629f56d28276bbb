package app.listeners2;

import android.content.SharedPreferences;

public final class PreferenceSaver {

    /**
     * Stores one string with commit, which writes before returning, unlike apply. Blocks the
     * calling thread.
     */
    public static void savePreference(SharedPreferences prefs, String key, String value) {
        SharedPreferences.Editor dolSharedEdit = prefs.edit();
        dolSharedEdit.putString(key, value);
        dolSharedEdit.commit();
    }
}
