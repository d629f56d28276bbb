package ads.dispatch;

/** Runs work off the main thread. */
public interface BackgroundExecutor {
}
