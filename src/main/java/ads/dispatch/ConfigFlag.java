package ads.dispatch;

/** One setting of the SDK, with its default value. */
public class ConfigFlag<T> {
    private volatile T value;

    public ConfigFlag(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
