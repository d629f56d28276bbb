package ads.dispatch;

/** Finishes a piece of work. */
public interface CompletionHandler {
    void complete();
}
