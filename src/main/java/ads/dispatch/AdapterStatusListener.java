package ads.dispatch;

/** Told that an adapter reached a state. */
public interface AdapterStatusListener {
    void onStatus(String adapterName, int state);
}
