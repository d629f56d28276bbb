package app.callbacks;

/** Told when the home categories could not be loaded. */
public interface CategoryCallback {
    void onFailure();
}
