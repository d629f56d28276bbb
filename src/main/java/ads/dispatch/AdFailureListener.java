package ads.dispatch;

import com.google.android.gms.internal.ads.zzbcr;

/** Told that an ad failed, with the error. */
public interface AdFailureListener {
    void q0(zzbcr error);
}
