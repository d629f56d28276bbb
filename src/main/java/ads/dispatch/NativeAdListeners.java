/*
 * Holds one listener per native template id, plus custom-template listeners keyed by their custom
 * template id.
 */
package ads.dispatch;

import com.google.android.gms.internal.ads.h9;
import com.google.android.gms.internal.ads.ta;

import java.util.HashMap;
import java.util.Map;

/** The listeners of a native ad load, by template. */
public class NativeAdListeners {
    public NativeTemplateListener template1Listener;
    public NativeTemplateListener template2Listener;
    public NativeTemplateListener template6Listener;
    public ta template7Listener;
    /**
     * Custom templates (id 3) are looked up by string id, with one listener per id.
     */
    public final Map<String, h9> customTemplateListeners = new HashMap<>();
}
