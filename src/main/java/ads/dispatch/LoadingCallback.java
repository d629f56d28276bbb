package ads.dispatch;

import com.google.android.gms.internal.ads.s_2;

/** Told that a media source can load more. */
public interface LoadingCallback {
    void onContinueLoadingRequested(s_2 source);
}
