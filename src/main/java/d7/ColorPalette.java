package d7;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import core.Constants;

/**
 * The ads part's hidden config: the key material set up at start and the ad server's endpoints.
 */
public final class ColorPalette {
    public static String ivText;
    public static String keyText;
    public static String saltText;
    public static String prefixText;
    public static String suffixText;
    public static IvParameterSpec ivSpec;
    public static SecretKeySpec keySpec;

    private ColorPalette() {
    }

    public static String getInitEndpoint() {
        return Constants.BASE_URL + "ads/init";
    }

    public static String getToopEndpoint() {
        return Constants.BASE_URL + "ads/toop";
    }

    public static String getTrackingEndpoint() {
        return Constants.BASE_URL + "ads/tracking";
    }
}
