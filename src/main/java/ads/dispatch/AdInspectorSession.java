package ads.dispatch;

import com.google.android.gms.internal.ads.ej;

/** The ad inspector: its state and the page that shows it. */
public class AdInspectorSession {
    public JsBridge bridge;
    public ej state;
}
