/* Stand-in for the SafeDK SDK, which is not served here: it only logs and hands on. */
package com.safedk.android.internal;

import android.app.Application;
import android.util.Log;

public class DexBridge {
    public static void appClassOnCreateBefore(Application application) {
        Log.d("SafeDK", "onCreate " + application.getClass().getName());
    }
}
