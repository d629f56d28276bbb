/*
 * Holds one lazily created PackageInfoProvider for the process. getChecker creates it the first
 * time while holding a lock on the singleton, so concurrent first calls still build only one.
 */
package instantapp;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

public class InstantAppCheckerHolder {
    public static InstantAppCheckerHolder INSTANCE = new InstantAppCheckerHolder();

    @Nullable
    public PackageInfoProvider checker = null;

    @RecentlyNonNull
    public static PackageInfoProvider getChecker(@RecentlyNonNull Context context) {
        synchronized (INSTANCE) {
            if (INSTANCE.checker == null) {
                // Use the application context when there is one.
                Context applicationContext = context.getApplicationContext() != null
                        ? context.getApplicationContext() : context;
                // Only the first caller's context is used; once the provider exists, later
                // contexts are ignored.
                INSTANCE.checker = new PackageInfoProvider(applicationContext);
            }
            return INSTANCE.checker;
        }
    }

}
