package app.callbacks;

/** Told when a song was saved. */
public interface ResultListener {
    default void onSuccess() {
    }
}
