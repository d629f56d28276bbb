/*
 * Wraps PackageManager lookups for a stored context and answers whether an app is an instant app.
 * For calls from this app's own uid, the answer is computed once and kept in the static fields of
 * AppContextHolder, together with the application context it belongs to. For a call from another
 * uid, it asks the PackageManager about that caller's package on API 26 and up.
 */
package instantapp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import androidx.annotation.RecentlyNonNull;

import platform.PlatformVersion;

public class PackageInfoProvider {
    @RecentlyNonNull
    public final Context context;

    public PackageInfoProvider(@RecentlyNonNull Context context) {
        this.context = context;
    }

    @RecentlyNonNull
    public ApplicationInfo getApplicationInfo(@RecentlyNonNull String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when no package of that name is installed, as
        // PackageManager does.
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    @RecentlyNonNull
    public PackageInfo getPackageInfo(@RecentlyNonNull String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    // Checks instant app
    public boolean isInstantApp() {
        // A call from this app itself is answered from a cache kept per application context.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            synchronized (AppContextHolder.class) {
                Context applicationContext = context.getApplicationContext();
                // The cache is recomputed when either cached field is null or the application
                // context is a different object, compared by identity.
                if (AppContextHolder.appContext == null ||
                        AppContextHolder.instantAppCache == null ||
                        AppContextHolder.appContext != applicationContext) {
                    AppContextHolder.instantAppCache = null;
                    // From API 26 the platform answers directly; earlier releases are probed by
                    // loading a class.
                    if (PlatformVersion.isAtLeastO()){
                        AppContextHolder.instantAppCache = applicationContext.getPackageManager().isInstantApp();
                    }else {
                        try {
                            // The instant apps runtime class can only be loaded inside an instant app.
                            context.getClassLoader().loadClass(
                                    "com.google.android.instantapps.supervisor.InstantAppsRuntime");
                            AppContextHolder.instantAppCache = true;
                        } catch (ClassNotFoundException unused) {
                            AppContextHolder.instantAppCache = false;
                        }
                    }
                    // Recording the context last marks the cached value as belonging to it for the
                    // next call.
                    AppContextHolder.appContext = applicationContext;
                }
                return AppContextHolder.instantAppCache;
            }
        } else {
            if (PlatformVersion.isAtLeastO()){
                // Another app is calling: ask the PackageManager about its package.
                String s = context.getPackageManager().getNameForUid(Binder.getCallingUid());
                if (s != null){
                    return context.getPackageManager().isInstantApp(s);
                }
            }
            // Below API 26, or when the caller's uid has no package name, the answer is false.
            return false;
        }
    }
}
