package ads.dispatch;

/** The settings that the SDK's video and adapter tasks read. */
public final class ConfigRegistry {
    public static final ConfigRegistry instance = new ConfigRegistry();
    public final FlagStore store = new FlagStore();
}
