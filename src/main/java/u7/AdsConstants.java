package u7;

import core.Constants;

public final class AdsConstants {
    private AdsConstants() {
    }

    /** Where the list of the maker's other apps comes from. */
    public static String getEndpoint() {
        return Constants.BASE_URL + "ads/apps";
    }

    /** The signature that the ad server last handed out. */
    public static String getSign() {
        return AdsPreferences.instance == null ? "" : AdsPreferences.instance.preferences.getString("key_Sign", "");
    }
}
