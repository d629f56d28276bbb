package ads.dispatch;

/** The dispatch mode that the dispatch tasks read. */
public final class DispatchConstants {
    public static final int mode = 0;

    private DispatchConstants() {
    }
}
