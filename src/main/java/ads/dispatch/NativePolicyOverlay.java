/*
 * Handles the message that shows the native ad policy validator overlay by logging it and making
 * the gg's i() view visible.
 */
package ads.dispatch;

import android.view.View;

import java.util.Map;

public final class NativePolicyOverlay implements AdMessageHandler {
    public static final AdMessageHandler instance = new NativePolicyOverlay();

    @Override
    public final void showOverlay(Object obj, Map map) {
        // obj must be a gg, otherwise the cast throws ClassCastException.
        com.google.android.gms.internal.ads.gg gg = (com.google.android.gms.internal.ads.gg) obj;
        AdLog.zzd("Show native ad policy validator overlay.");
        gg.i().setVisibility(View.VISIBLE);
    }
}
