package ads.dispatch;

/** Reports its owner's state by number. */
public interface StateReporter {
    void reportState(int state);
}
