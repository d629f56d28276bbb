package ads.dispatch;

/** Hands dispatch events to its listener. */
public class ListenerDispatcher {
    public final DispatchListener listener;

    public ListenerDispatcher(DispatchListener listener) {
        this.listener = listener;
    }
}
