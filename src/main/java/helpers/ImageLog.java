/*
 * Logs under one tag. debug formats the message with String.format; error logs the throwable's
 * message, or "null" when it has none, with the stack trace.
 */
package helpers;

import android.util.Log;

/**
 * Log of the image loading pieces.
 */
public final class ImageLog {
    private static final String TAG = "ImageLoader";

    private ImageLog() {
    }

    public static void debug(String message, Object... args) {
        Log.d(TAG, String.format(message, args));
    }

    public static void error(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }
}
