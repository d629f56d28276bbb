package listener;

/** Told when the story list could not be loaded. */
public interface LoadCallback {
    void onLoadFailed();
}
