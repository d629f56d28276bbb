package ads.dispatch;

/** Told of a dispatch's result, message or error. */
public interface DispatchListener {
    void onResult(DispatchResult result);

    void onMessage(String message);

    void onError(Exception error);
}
