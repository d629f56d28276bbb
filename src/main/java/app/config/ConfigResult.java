package app.config;

/** The start config's state: 1 loading, 3 loaded (locConfig), 5 failed. */
public class ConfigResult {
    public final int status;
    public final String locConfig;

    public ConfigResult(int status, String locConfig) {
        this.status = status;
        this.locConfig = locConfig;
    }
}
