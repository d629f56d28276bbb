/* Stand-in for the SafeDK SDK, which is not served here: it only logs and hands on. */
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
