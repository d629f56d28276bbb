package ads.dispatch;

import com.google.android.gms.internal.ads.ua;

/** Takes one message path of the engine's page for its listener. */
public class EngineMessageHandler {
    public final ua engine;
    public final EngineLoadListener listener;

    public EngineMessageHandler(ua engine, EngineLoadListener listener) {
        this.engine = engine;
        this.listener = listener;
    }
}
