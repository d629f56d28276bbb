package ads.dispatch;

/** An action run after a delay. */
public interface DelayedAction {
    void execute();
}
