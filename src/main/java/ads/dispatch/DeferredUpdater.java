package ads.dispatch;

/** An update run later. */
public interface DeferredUpdater {
    void update();
}
