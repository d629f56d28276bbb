/*
 * Builds a mediation adapter from its name and server settings, or throws zzezv.
 */
package ads.dispatch;

import com.google.android.gms.internal.ads.vl;
import com.google.android.gms.internal.ads.zzezv;

import org.json.JSONObject;

/** Creates mediation adapters by name. */
public interface AdapterFactory {
    vl a(String name, JSONObject settings) throws zzezv;
}
