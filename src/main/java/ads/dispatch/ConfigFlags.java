package ads.dispatch;

/** The SDK's video and adapter settings. */
public final class ConfigFlags {
    public static final ConfigFlag<Boolean> reportVideoMetadata = new ConfigFlag<>(true);
    public static final ConfigFlag<Long> adapterInitTimeoutSeconds = new ConfigFlag<>(30L);

    private ConfigFlags() {
    }
}
