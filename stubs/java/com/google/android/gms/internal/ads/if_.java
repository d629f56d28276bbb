/* Stand-in for a Google Mobile Ads internal type under an R8 name: the SDK's shared state: the
   event reporter, the settings and the error log. */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public class if_ {
    public Context e;
    public Object f;
    public final o7_2 reporter = new o7_2();
    public final Settings settings = new Settings();

    public o7_2 a() {
        return reporter;
    }

    public Settings f() {
        return settings;
    }

    public void e(Throwable error, String where) {
        Log.w("Ads", where, error);
    }

    public static class Settings {
        public final Cld cld = new Cld();

        public Cld zzn() {
            return cld;
        }
    }

    public static class Cld {
        public String e = "";
    }
}
