package ads.dispatch;

/** Attaches a native ad to its views. */
public interface NativeViewController {
    void attach(NativeViewHolder holder);
}
