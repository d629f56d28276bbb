/* Stand-in for a Google Mobile Ads internal type: the SDK's shared services: its
   clock, its tracked items and its state. */
package com.google.android.gms.ads.internal;

import android.os.SystemClock;

import com.google.android.gms.internal.ads.if_;

import ads.dispatch.TrackedItemRegistry;

public final class zzs {
    private static final Clock clock = new Clock();
    private static final TrackedItemRegistry registry = new TrackedItemRegistry();
    private static final if_ state = new if_();

    private zzs() {
    }

    public static Clock zzj() {
        return clock;
    }

    public static TrackedItemRegistry zzy() {
        return registry;
    }

    public static if_ zzg() {
        return state;
    }

    public static void zzb() {
    }

    public static class Clock {
        /** Time since boot, for durations. */
        public long a() {
            return SystemClock.elapsedRealtime();
        }

        /** Wall-clock time. */
        public long b() {
            return System.currentTimeMillis();
        }
    }
}
