package util;

import java.util.concurrent.CopyOnWriteArraySet;

/** A set of listeners that each event is handed to in turn. */
public class ListenerNotifier<T> {
    private final CopyOnWriteArraySet<T> listeners = new CopyOnWriteArraySet<>();

    public void add(T listener) {
        listeners.add(listener);
    }

    public void remove(T listener) {
        listeners.remove(listener);
    }

    public void send(Event event) {
        for (T listener : listeners) {
            event.invoke(listener);
        }
    }

    /** What happens to one listener. */
    public interface Event {
        void invoke(Object listener);
    }
}
