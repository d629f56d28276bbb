/*
 * Computes a flag once, when the class is first initialized, and sets it true only when
 * DeviceInfo.manufacturer and DeviceInfo.model both match fixed strings.
 */
package app.ads3;

import app.coroutines.DeviceInfo;

public final class FireTvDetector implements DeviceDetector {
    public static final boolean isAmazonFireTv;

    static {
        boolean detected;
        if ("Amazon".equals(DeviceInfo.manufacturer)) {
            String model = DeviceInfo.model;
            // Either of the two model strings counts.
            if ("AFTM".equals(model) || "AFTB".equals(model)) {
                detected = true;
            } else {
                detected = false;
            }
        } else {
            detected = false;
        }
        isAmazonFireTv = detected;
    }
}
