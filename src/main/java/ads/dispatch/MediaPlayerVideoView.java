package ads.dispatch;

import com.google.android.gms.internal.ads.gg;
import com.google.android.gms.internal.ads.rf;

import java.util.HashMap;
import java.util.Map;

/** A video view over the platform's media player: its event target and its listener. */
public class MediaPlayerVideoView {
    public static final Map<Integer, String> stateNames = new HashMap<>();
    public gg eventTarget;
    public rf videoListener;
    public Integer bitrate;
}
