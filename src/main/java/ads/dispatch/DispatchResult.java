package ads.dispatch;

/** The result of a dispatch. */
public class DispatchResult {
    public final Object value;

    public DispatchResult(Object value) {
        this.value = value;
    }
}
