package control;

import android.content.Context;

import u7.AdsPreferences;

/** Whether the app's ads may run: not bought off, and live on the ad server. */
public final class AdsController {
    private static AdsController instance;
    private final AdsPreferences prefs;

    private AdsController(Context context) {
        prefs = AdsPreferences.getInstance(context);
    }

    public static synchronized AdsController getInstance(Context context) {
        if (instance == null) {
            instance = new AdsController(context);
        }
        return instance;
    }

    public boolean isAdsEnabled() {
        return !prefs.isAdsFree() && prefs.isEnabled();
    }
}
