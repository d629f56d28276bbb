package ads.dispatch;

/** A refresh run when its time comes. */
public interface ScheduledRefresh {
    void refresh();
}
