package ads.dispatch;

import android.content.Context;

/** The SDK's switches, off until the server turns them on. */
public final class Flags {
    public static final ConfigFlag<Boolean> policyViolationsEnabled = new ConfigFlag<>(false);
    public static final ConfigFlag<Boolean> gestureReportingEnabled = new ConfigFlag<>(false);
    public static final ConfigFlag<Boolean> adShieldEnabled = new ConfigFlag<>(false);
    /** The application context that the flags were read for; null until initialize. */
    public static volatile Context context;

    private Flags() {
    }

    public static void initialize(Context context) {
        Flags.context = context.getApplicationContext();
    }
}
