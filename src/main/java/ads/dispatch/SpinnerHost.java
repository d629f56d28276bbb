package ads.dispatch;

import com.google.android.gms.internal.ads.rf;

/** Holds the spinner of a video view. */
public class SpinnerHost {
    public rf spinner;
}
