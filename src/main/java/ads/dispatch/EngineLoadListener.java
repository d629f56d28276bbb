package ads.dispatch;

import com.google.android.gms.ads.internal.util.zzcb;
import com.google.android.gms.internal.ads.ua;
import com.google.android.gms.internal.ads.va;

/** Told by the engine's page that it loaded, or asked to reload; hands the engine on. */
public class EngineLoadListener {
    public final va setup;
    public final EngineCallback callback;
    public final ua engine;
    public final zzcb<EngineLoadListener> holder;

    public EngineLoadListener(va setup, EngineCallback callback, ua engine) {
        this.setup = setup;
        this.callback = callback;
        this.engine = engine;
        this.holder = null;
    }

    public EngineLoadListener(va setup, ua engine, zzcb<EngineLoadListener> holder) {
        this.setup = setup;
        this.callback = null;
        this.engine = engine;
        this.holder = holder;
    }
}
