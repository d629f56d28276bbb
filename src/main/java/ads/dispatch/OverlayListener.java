package ads.dispatch;

/** Told an ad overlay's int state. */
public interface OverlayListener {
    void zzbM(int state);
}
