package app.coroutines;

/** Hands a failure to a load callback. */
public final class Selector {
    private Selector() {
    }

    public interface Callback {
        void dispatchError(Object callback);
    }
}
