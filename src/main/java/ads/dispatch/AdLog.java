/*
 * Writes the SDK's debug, warning and error lines to Android's log, all under one tag; some
 * methods are second names with the same output.
 */
package ads.dispatch;

import android.util.Log;

/** The SDK's log. */
public final class AdLog {
    /**
     * Every method logs under this tag, so filtering by it shows all of them.
     */
    private static final String TAG = "Ads";

    private AdLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    /**
     * Same output as debug.
     */
    public static void zzd(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void warnWithCause(String message, Throwable cause) {
        Log.w(TAG, message, cause);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void errorWithCause(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }

    /**
     * Same output as errorWithCause.
     */
    public static void zzg(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }

    /**
     * Same output as warnWithCause.
     */
    public static void zzl(String message, Throwable cause) {
        Log.w(TAG, message, cause);
    }
}
