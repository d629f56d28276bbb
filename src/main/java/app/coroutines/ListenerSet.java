package app.coroutines;

import util.ListenerNotifier;

/** A set of listeners that each event is handed to in turn. */
public class ListenerSet<T> extends ListenerNotifier<T> {

    /** What happens to one listener. */
    public interface Event extends ListenerNotifier.Event {
    }
}
