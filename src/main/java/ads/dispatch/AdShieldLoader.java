package ads.dispatch;

import android.content.Context;
import android.os.ConditionVariable;

/** Creates the ad shield client once, when its flag is on. */
public class AdShieldLoader {
    public static final ConditionVariable ready = new ConditionVariable();
    public static AdShieldClient client;
    public volatile Boolean enabled;
    public ContextSource contextSource;

    public static class ContextSource {
        public Context a;
    }
}
