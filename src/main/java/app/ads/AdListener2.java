package app.ads;

/**
 * Told when an ad step ends; true when an ad was shown and closed. The navigation that the step
 * held back goes on from here.
 */
public interface AdListener2 {
    void onResult(boolean shown);

    /** The app's own ad screen was closed. */
    default void setDismissed(boolean dismissed) {
        onResult(dismissed);
    }
}
