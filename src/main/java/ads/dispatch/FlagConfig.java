package ads.dispatch;

/** The settings that the SDK's tasks read. */
public final class FlagConfig {
    public static final FlagConfig instance = new FlagConfig();
    public final FlagStore reader = new FlagStore();
}
