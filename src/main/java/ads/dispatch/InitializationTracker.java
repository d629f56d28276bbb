package ads.dispatch;

import com.google.android.gms.internal.ads.pf;
import com.google.android.gms.internal.ads.zzbra;

import java.util.HashMap;
import java.util.Map;

/** The adapters' initialization: their statuses and the future failed on a timeout. */
public class InitializationTracker {
    public boolean completed;
    public long startTime;
    public final Map<String, zzbra> adapterStatuses = new HashMap<>();
    public final pf<Object> initFuture = new pf<>();
}
