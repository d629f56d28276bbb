package ads.dispatch;

import android.content.Context;

/** Reads the SDK's flags for a context. */
public class FlagsInitTask {
    public Context context;
}
