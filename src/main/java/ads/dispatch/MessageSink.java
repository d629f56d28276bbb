package ads.dispatch;

/** Takes a message. */
public interface MessageSink {
    void zza(String message);
}
