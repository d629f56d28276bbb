package ads.dispatch;

import com.google.android.gms.internal.ads.hm;

/** Hands ad events to its delegate's listener. */
public class AdEventRelay {
    public Delegate delegate;

    public static class Delegate {
        public Listener c;
    }

    public interface Listener {
        void W(hm event);
    }
}
