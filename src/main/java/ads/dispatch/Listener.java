package ads.dispatch;

/** Told of an event. */
public interface Listener {
    void onEvent();
}
