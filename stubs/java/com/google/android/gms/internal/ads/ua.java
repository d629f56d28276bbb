/* Stand-in for a Google Mobile Ads internal type under an R8 name: a JavaScript engine: the ad web
   view that runs it. */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ua {
    public final gg a = new gg();
    public final Context context;

    public ua(Context context, Object versionInfo) {
        if (context == null) {
            throw new IllegalStateException("no context for the engine's web view");
        }
        this.context = context;
    }

    /** Runs the task on the main thread, where web views live. */
    public static void x(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
