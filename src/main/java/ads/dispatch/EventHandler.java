package ads.dispatch;

/** Hands one event to the target that it was queued for. */
public interface EventHandler {
    void zza_5(Object target);
}
