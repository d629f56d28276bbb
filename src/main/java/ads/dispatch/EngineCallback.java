package ads.dispatch;

/** Told whether the JavaScript engine loaded. */
public interface EngineCallback {
    void onEngineFailed();
}
