package ads.dispatch;

/** A target with the handler that runs its work. */
public class DelegateTarget {
    public Handler handler;

    public interface Handler {
        void a();
    }
}
