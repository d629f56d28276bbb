package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and player state, in one preferences file. Callers read the file as prefs or
 * as preferences: both are the same SharedPreferences.
 */
public class AppPrefs {
    private static AppPrefs instance;
    public final SharedPreferences prefs;
    public final SharedPreferences preferences;

    private AppPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        preferences = prefs;
    }

    public static synchronized AppPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new AppPrefs(context);
        }
        return instance;
    }

    /** Stores a boolean, int, long or string value. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.commit();
    }

    /** The start config stored by the splash screen; empty before the first one. */
    public String getLocConfig() {
        return prefs.getString("LocConfig", "");
    }

    /** The story database's version; 0 before the first download. */
    public int getVersion() {
        return prefs.getInt("version_api", 0);
    }

    /** The queue position that the player last saved, or -1 when none was. */
    public int getSavedState() {
        return prefs.getInt("KEY_CURRENT_INDEX", -1);
    }

    public int getCurrentIndex() {
        return Math.max(prefs.getInt("KEY_CURRENT_INDEX", 0), 0);
    }

    public void setCurrentIndex(int index) {
        put("KEY_CURRENT_INDEX", index);
    }

    /** The play position in the current song, in milliseconds. */
    public long getSavedPosition() {
        return prefs.getLong("KEY_CURRENT_POSITION", 0);
    }

    public void setCurrentPosition(long position) {
        put("KEY_CURRENT_POSITION", position);
    }

    /** 0 no repeat, 1 repeat the song, 2 repeat the queue. */
    public int getRepeatMode() {
        return prefs.getInt("KEY_REPEAT", 0);
    }

    public boolean isShuffle() {
        return prefs.getBoolean("KEY_SHUFFLE", false);
    }

    /** The sleep timer's minutes, or -1 when it is off. */
    public int getCurAlarmTime() {
        return prefs.getInt("CUR_TIME_ALARM", -1);
    }
}
