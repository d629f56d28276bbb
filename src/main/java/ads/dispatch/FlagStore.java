package ads.dispatch;

/** Reads the SDK's settings. */
public class FlagStore {
    public <T> T a(ConfigFlag<T> flag) {
        return flag.getValue();
    }
}
