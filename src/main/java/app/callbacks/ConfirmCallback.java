package app.callbacks;

/** Told whether a removal or deletion succeeded. */
public interface ConfirmCallback {
    void onResult(boolean ok);
}
