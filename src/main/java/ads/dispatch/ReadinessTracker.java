package ads.dispatch;

import com.google.android.gms.internal.ads.pf;

/** Completes its future with true once its owner is ready. */
public class ReadinessTracker {
    public final pf<Boolean> readyFuture = new pf<>();
}
