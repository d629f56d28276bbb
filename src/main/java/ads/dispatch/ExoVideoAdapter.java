package ads.dispatch;

import com.google.android.gms.internal.ads.rf;

/** A video view over ExoPlayer: its listener. */
public class ExoVideoAdapter {
    public rf videoListener;
}
