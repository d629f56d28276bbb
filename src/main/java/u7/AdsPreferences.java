/*
 * Wraps one SharedPreferences file behind a lazily created shared instance. The init config is
 * stored as a single JSON string, and the app, network, Gg and MyAss getters each parse it again
 * and walk down to their part, returning null where any level is missing. Other values live under
 * their own keys, and every write uses commit.
 */
package u7;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import ixbezo.cucumbering.data.network.model.sub.AppInFor;
import ixbezo.cucumbering.data.network.model.sub.Gg;
import ixbezo.cucumbering.data.network.model.sub.InitInfor;
import ixbezo.cucumbering.data.network.model.sub.MyAss;
import ixbezo.cucumbering.data.network.model.sub.among.AppAmong;
import model.AdType;

/**
 * The ads part's one preferences file: the ad server's init config, show counts and times, the
 * advertising id, the referrer and the campaign lists.
 */
public class AdsPreferences {
    /**
     * Created by getInstance; AdsConstants.getSign reads it directly and gives an empty sign until
     * it exists.
     */
    public static AdsPreferences instance;
    private static final String KEY_INIT = "Key_InitInfo";
    public final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public AdsPreferences(Context context) {
        // The application context is used so that the shared instance does not hold on to an
        // activity.
        preferences = context.getApplicationContext().getSharedPreferences("ads_preferences", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that two threads calling at once get the same instance.
     */
    public static synchronized AdsPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AdsPreferences(context);
        }
        return instance;
    }

    /** Stores the init config and marks init done. */
    public void saveInitInfo(InitInfor info) {
        // commit blocks until the config and the done flag are both written.
        preferences.edit().putString(KEY_INIT, gson.toJson(info)).putBoolean("Key_Init_done", true).commit();
    }

    /** The stored init config, which also holds the show throttle (duration, in seconds). */
    public InitInfor getInitInfo() {
        String json = preferences.getString(KEY_INIT, "");
        // An empty string means the config was never saved and gives null; each call parses the
        // JSON anew.
        return json.isEmpty() ? null : gson.fromJson(json, InitInfor.class);
    }

    public AppInFor getAppInfo() {
        InitInfor info = getInitInfo();
        return info == null ? null : info.getAppInFor();
    }

    public AppAmong appAmong() {
        InitInfor info = getInitInfo();
        return info == null ? null : info.getAppAmong();
    }

    public Gg getConfig() {
        InitInfor info = getInitInfo();
        // Null when there is no config or the config has no network section.
        return info == null || info.getNetwork() == null ? null : info.getNetwork().getGg();
    }

    public MyAss myAss() {
        InitInfor info = getInitInfo();
        return info == null || info.getNetwork() == null ? null : info.getNetwork().getMyAss();
    }

    /** Set when the ads were bought off; no purchase in this app sets it. */
    public boolean isAdsFree() {
        return preferences.getBoolean("Key_AdsFree", false);
    }

    /** Ads run while the server says the app is live. */
    public boolean isEnabled() {
        AppInFor info = getAppInfo();
        // Only live equal to 1 counts; no stored config means disabled.
        return info != null && info.live == 1;
    }

    public int adCount(AdType type) {
        // The key includes the enum name, for example Key_Count_TYPE_GG, so renaming a constant
        // drops its stored count.
        return preferences.getInt("Key_Count_" + type.name(), 0);
    }

    public void setAdCount(AdType type, int count) {
        preferences.edit().putInt("Key_Count_" + type.name(), count).commit();
    }

    public long lastTime(String key) {
        // Gives 0 when the key was never written.
        return preferences.getLong(key, 0);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).commit();
    }

    public String getAdId() {
        return preferences.getString("Key_AdId", "");
    }

    public void saveDeviceId(String adId) {
        preferences.edit().putString("Key_AdId", adId).commit();
    }

    public void updateTrackingStatus(boolean tracked) {
        preferences.edit().putBoolean("Key_Tracked", tracked).commit();
    }

    public String getAppsForApp() {
        // Empty when nothing was stored; AdLoader2.dudes treats empty as no dudes.
        return preferences.getString("Key_AppsForApp", "");
    }

    public void setAppsForApp(String encoded) {
        preferences.edit().putString("Key_AppsForApp", encoded).commit();
    }

    public String getToopObject() {
        return preferences.getString("Key_ToopAds", "");
    }

    public void saveToopAdsFromCloud(String encoded) {
        preferences.edit().putString("Key_ToopAds", encoded).commit();
    }

    public void setSign(String sign) {
        // The lower-case key_Sign is the key that AdsConstants.getSign reads.
        preferences.edit().putString("key_Sign", sign).commit();
    }
}
