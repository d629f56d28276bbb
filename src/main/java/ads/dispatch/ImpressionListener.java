package ads.dispatch;

/** Told that a native ad's template was seen. */
public interface ImpressionListener {
    void zzw(Object config, String template, boolean inView);
}
