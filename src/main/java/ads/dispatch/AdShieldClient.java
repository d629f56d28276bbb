package ads.dispatch;

import android.content.Context;

/** The client of the ad shield service. */
public class AdShieldClient {
    public final Context context;
    public final String name;

    public AdShieldClient(Context context, String name, Object options) {
        this.context = context;
        this.name = name;
    }
}
