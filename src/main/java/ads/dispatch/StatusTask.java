package ads.dispatch;

import com.google.android.gms.internal.ads.ih;

/** Tells a status listener that an adapter reached a state. */
public class StatusTask implements ih.Action<AdapterStatusListener> {
    public final String adapterName;
    public final int state;

    public StatusTask(String adapterName, int state) {
        this.adapterName = adapterName;
        this.state = state;
    }

    @Override
    public void a(AdapterStatusListener listener) {
        listener.onStatus(adapterName, state);
    }
}
