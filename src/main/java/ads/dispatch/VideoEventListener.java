package ads.dispatch;

/** Told of a video view's events. */
public interface VideoEventListener {
    /** The video surface is ready. */
    void zzC();
}
