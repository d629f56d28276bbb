package ads.dispatch;

/** Told the server's adapter configuration for its target initializer. */
public class InitializerCallback {
    public Object target;
}
