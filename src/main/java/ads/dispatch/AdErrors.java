package ads.dispatch;

import com.google.android.gms.internal.ads.zzbcr;

/** Makes the SDK's ad errors. */
public final class AdErrors {
    private AdErrors() {
    }

    /** The error of the code; a missing message or domain gets the SDK's default. */
    public static zzbcr create(int code, String message, String domain) {
        return new zzbcr(code, message != null ? message : "Internal error " + code,
                domain != null ? domain : "com.google.android.gms.ads");
    }
}
