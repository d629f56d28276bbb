package ads.dispatch;

/** Sets values in a page's JavaScript. */
public interface JsBridge {
    void setGlobal(String name, String value);
}
