package instantapp;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Cached instant-app state and the application context it was computed for.
 */
public class AppContextHolder {

    /**
     * Read and written only under the AppContextHolder class lock. The cached answer holds only
     * for this context.
     */
    public static Context appContext;
    @Nullable
    public static Boolean instantAppCache = null;

}
