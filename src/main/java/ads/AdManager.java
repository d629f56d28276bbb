package ads;

import android.content.Context;

import control.AdsController;
import ixbezo.cucumbering.data.network.model.sub.among.AppAmong;
import loader.AdLoader2;
import repository.AdResult;
import u7.AdsPreferences;

/** Whether the app's own full-screen ads can be shown now. */
public final class AdManager {
    private static AdManager instance;
    private final Context context;

    private AdManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    /** Ads are on and the app's own ads are in the server's mix. */
    public boolean canShowAds() {
        AppAmong among = AdsPreferences.getInstance(context).appAmong();
        return AdsController.getInstance(context).isAdsEnabled() && among != null && among.getEnable() == 1
                && among.getOwner() > 0;
    }

    /** Ads can be shown and there are some to show. */
    public boolean isReady() {
        AdResult result = AdLoader2.dudes(context);
        return canShowAds() && result != null && result.getDudes() != null && !result.getDudes().isEmpty();
    }
}
