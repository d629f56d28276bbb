package app.callbacks;

/** Told when a background change of the queue is done. */
public interface ItemCallback {
    void onComplete();
}
