package ads.dispatch;

import java.util.Map;

public final class NativePolicyOverlay implements AdMessageHandler {
    public static final AdMessageHandler instance = new NativePolicyOverlay();

    @Override
    public final void showOverlay(Object obj, Map map) {
        com.google.android.gms.internal.ads.gg gg = (com.google.android.gms.internal.ads.gg) obj;
        AdLog.zzd("Show native ad policy validator overlay.");
        // Visibility 0 is View.VISIBLE, so the view returned by i() is shown.
        gg.i().setVisibility(0);
    }
}
