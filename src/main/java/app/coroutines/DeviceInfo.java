/*
 * Gives the build's maker and model, and the device's secure Android id, read through the
 * application context.
 */
package app.coroutines;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** The device's maker and model, and its id for requests. */
public class DeviceInfo {
    public static final String manufacturer = Build.MANUFACTURER;
    public static final String model = Build.MODEL;
    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    @SuppressLint("HardwareIds")
    public String getId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An absent id becomes an empty string, so callers never get null.
        return id == null ? "" : id;
    }
}
