package ads.dispatch;

/** Work that is scheduled until its task runs. */
public class PendingWork {
    public volatile boolean scheduled;
}
