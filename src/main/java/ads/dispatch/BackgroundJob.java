package ads.dispatch;

/** Work processed off the main thread. */
public interface BackgroundJob {
    void process();
}
